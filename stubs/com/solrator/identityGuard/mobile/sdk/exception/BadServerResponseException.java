/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class BadServerResponseException extends IdentityGuardMobileException {
    public BadServerResponseException() {
        super("BadServerResponse");
    }

    public BadServerResponseException(String message) {
        super(message);
    }

    public BadServerResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
