package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Thrown when the configuration file cannot be read, parsed or decrypted.
 */
@DoNotObfuscate
public class InvalidConfigException extends RuntimeException {

    public InvalidConfigException(@NonNull final String message) {
        super(message);
    }
}
