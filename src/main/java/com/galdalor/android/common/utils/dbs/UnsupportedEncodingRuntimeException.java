/*
 * Wraps a checked UnsupportedEncodingException in an unchecked one, so it can be thrown where no
 * checked exception is declared; getCause returns the original.
 */
package com.galdalor.android.common.utils.dbs;

import java.io.UnsupportedEncodingException;

/**
 * Unchecked form of {@link UnsupportedEncodingException}.
 */
public class UnsupportedEncodingRuntimeException extends RuntimeException {

    public UnsupportedEncodingRuntimeException(UnsupportedEncodingException cause) {
        super(cause);
    }
}
