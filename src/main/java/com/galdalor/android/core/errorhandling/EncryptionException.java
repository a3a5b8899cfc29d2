/*
 * Unchecked exception that passes its non-null message straight to RuntimeException and stores
 * nothing else.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class EncryptionException extends RuntimeException {

    public EncryptionException(@NonNull final String message) {
        super(message);
    }
}
