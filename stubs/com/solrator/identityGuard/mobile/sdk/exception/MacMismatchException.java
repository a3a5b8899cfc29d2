/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class MacMismatchException extends IdentityGuardMobileException {
    public MacMismatchException() {
        super("MacMismatch");
    }

    public MacMismatchException(String message) {
        super(message);
    }

    public MacMismatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
