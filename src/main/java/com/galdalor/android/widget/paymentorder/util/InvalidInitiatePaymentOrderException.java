/*
 * Unchecked exception that passes the given string unchanged as its message.
 */
package com.galdalor.android.widget.paymentorder.util;

public final class InvalidInitiatePaymentOrderException extends RuntimeException {

    public InvalidInitiatePaymentOrderException(String className) {

        super(className);
    }
}
