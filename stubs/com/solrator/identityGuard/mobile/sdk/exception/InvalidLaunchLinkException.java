/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class InvalidLaunchLinkException extends IdentityGuardMobileException {
    public InvalidLaunchLinkException() {
        super("InvalidLaunchLink");
    }

    public InvalidLaunchLinkException(String message) {
        super(message);
    }

    public InvalidLaunchLinkException(String message, Throwable cause) {
        super(message, cause);
    }
}
