package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the result of loading the configuration from a URL.
 */
@DoNotObfuscate
public interface ConfigurationListener {

    /**
     * Called when the configuration has been read and parsed.
     *
     * @param configuration the loaded configuration.
     */
    void onSuccess(@NonNull BBConfiguration configuration);

    /**
     * Called when the configuration could not be fetched, decrypted or parsed.
     *
     * @param response the error response.
     */
    void onError(@NonNull Response response);
}
