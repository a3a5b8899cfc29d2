/*
 * Unchecked exception whose only data is the message given to its constructor.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class NoCallbackIdDefinedException extends RuntimeException {

    public NoCallbackIdDefinedException(@NonNull final String message) {
        super(message);
    }
}
