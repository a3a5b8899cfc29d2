package com.galdalor.android.client.pfm.listeners;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface CategoryListener {

    void onSuccess(CategoryItem category);

    void onError(Response response);
}
