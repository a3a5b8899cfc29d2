/*
 * Checked exception holding only a non-null message, so methods that throw it must declare it and
 * callers must handle it.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class AuthenticatorAlreadyExistsException extends Exception {

    public AuthenticatorAlreadyExistsException(@NonNull String message) {
        super(message);
    }
}
