/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class TrustedEnvironmentNotSupportedException extends IdentityGuardMobileException {
    public TrustedEnvironmentNotSupportedException() {
        super("TrustedEnvironmentNotSupported");
    }

    public TrustedEnvironmentNotSupportedException(String message) {
        super(message);
    }

    public TrustedEnvironmentNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public static TrustedEnvironmentNotSupportedException noLicense() {
        return new TrustedEnvironmentNotSupportedException("No licence for the trusted environment");
    }

    public static TrustedEnvironmentNotSupportedException noAccept() {
        return new TrustedEnvironmentNotSupportedException("Licence for the trusted environment not accepted");
    }

    public static TrustedEnvironmentNotSupportedException noHardware() {
        return new TrustedEnvironmentNotSupportedException("No trusted environment on this device");
    }

    public static TrustedEnvironmentNotSupportedException noStorage() {
        return new TrustedEnvironmentNotSupportedException("No storage left in the trusted environment");
    }

    public static TrustedEnvironmentNotSupportedException noServerLicense() {
        return new TrustedEnvironmentNotSupportedException("The server is not licensed for the trusted environment");
    }

    public static TrustedEnvironmentNotSupportedException unknown() {
        return new TrustedEnvironmentNotSupportedException("Trusted environment not supported");
    }
}
