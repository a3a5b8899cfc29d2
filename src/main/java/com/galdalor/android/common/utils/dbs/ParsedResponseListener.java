package com.galdalor.android.common.utils.dbs;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.response.Response;

/**
 * The ParsedResponseListener callback listener gives back notification of parsed POJO or Response.
 */
public interface ParsedResponseListener<T> {

    /**
     * Called in case of success parsing and success response code.
     * @param dto POJO
     */
    void onSuccess(@NonNull T dto);

    /**
     * Called in case of error parsing or un-success response code.
     * @param response original Response with error code.
     */
    void onError(@NonNull Response response);

}
