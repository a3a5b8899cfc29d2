package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * The callback interface for receiving targeting execution operation results.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public interface OnTargetingExecute {

    /**
     * Method to be called when the targeting execution succeeded.
     */
    void onSuccess();

    /**
     * Method to be called when the targeting execution failed.
     *
     * @param cause The failure cause.
     */
    void onError(@NonNull Response cause);
}
