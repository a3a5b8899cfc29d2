/*
 * Unchecked exception built from a message alone, leaving the cause unset and needing no throws
 * clause.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class NoRootCheckersAppliedException extends RuntimeException {

    public NoRootCheckersAppliedException(@NonNull final String message) {
        super(message);
    }
}
