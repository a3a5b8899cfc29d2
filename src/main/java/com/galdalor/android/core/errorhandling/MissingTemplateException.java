/*
 * Unchecked exception with a single message constructor and no cause, so callers need not declare
 * it.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class MissingTemplateException extends RuntimeException {

    public MissingTemplateException(@NonNull final String message) {
        super(message);
    }
}
