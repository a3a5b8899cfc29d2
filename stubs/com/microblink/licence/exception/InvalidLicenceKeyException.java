// Stand-in for com.microblink.licence.exception.InvalidLicenceKeyException (payment-slip scanner SDK,
// not served here): the error recognition ends in when no valid licence key is set.
package com.microblink.licence.exception;

public class InvalidLicenceKeyException extends RuntimeException {

    public InvalidLicenceKeyException(String message) {
        super(message);
    }
}
