/*
 * Wraps the checked UnsupportedEncodingException so buildQuery can rethrow it unchecked.
 */
package com.galdalor.android.client.transactions.data;

import java.io.UnsupportedEncodingException;

class UnsupportedEncodingRuntimeException extends RuntimeException {
    public UnsupportedEncodingRuntimeException(UnsupportedEncodingException e) {
        super(e);
    }
}
