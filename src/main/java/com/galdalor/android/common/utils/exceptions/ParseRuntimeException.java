package com.galdalor.android.common.utils.exceptions;

/**
 * Unchecked form of a parse failure (e.g. a date string in the wrong format).
 */
public class ParseRuntimeException extends RuntimeException {

    public ParseRuntimeException(Throwable cause) {
        super(cause);
    }

    public ParseRuntimeException(String message) {
        super(message);
    }
}
