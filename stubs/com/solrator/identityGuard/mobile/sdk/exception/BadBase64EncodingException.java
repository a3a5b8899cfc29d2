/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class BadBase64EncodingException extends IdentityGuardMobileException {
    public BadBase64EncodingException() {
        super("BadBase64Encoding");
    }

    public BadBase64EncodingException(String message) {
        super(message);
    }

    public BadBase64EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
