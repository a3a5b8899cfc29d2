package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Thrown when a DBSClient is requested for a class that has not been registered.
 */
@DoNotObfuscate
public class ClientNotRegisteredException extends RuntimeException {

    public ClientNotRegisteredException(@NonNull final String message) {
        super(message);
    }
}
