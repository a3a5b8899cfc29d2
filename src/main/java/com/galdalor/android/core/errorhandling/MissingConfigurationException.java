package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Thrown when the configuration is requested before one has been loaded.
 */
@DoNotObfuscate
public class MissingConfigurationException extends RuntimeException {

    public MissingConfigurationException(@NonNull final String message) {
        super(message);
    }
}
