/*
 * Unchecked exception carrying only a message, so callers may let it propagate without declaring
 * it.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class HashMismatchException extends RuntimeException {

    public HashMismatchException(@NonNull final String message) {
        super(message);
    }
}
