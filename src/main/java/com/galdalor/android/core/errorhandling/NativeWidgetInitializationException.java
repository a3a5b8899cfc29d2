/*
 * RuntimeException subclass whose one constructor takes a non-null message, keeping no cause or
 * extra fields.
 */
package com.galdalor.android.core.errorhandling;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class NativeWidgetInitializationException extends RuntimeException {

    public NativeWidgetInitializationException(@NonNull final String message) {
        super(message);
    }
}
