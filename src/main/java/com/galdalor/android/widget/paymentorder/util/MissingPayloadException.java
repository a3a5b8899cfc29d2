/*
 * Unchecked exception that passes the given payload string unchanged as its message.
 */
package com.galdalor.android.widget.paymentorder.util;

public final class MissingPayloadException extends RuntimeException {

    public MissingPayloadException(String payload) {

        super(payload);
    }
}
