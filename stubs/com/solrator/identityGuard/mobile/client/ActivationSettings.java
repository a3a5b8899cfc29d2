/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * What an activation code says about the token it activates.
 */
package com.solrator.identityGuard.mobile.client;

public final class ActivationSettings {
    private final String activationCode;
    private final int otpLength;
    private final boolean pinRequired;
    private String securityPolicy;

    public ActivationSettings(String activationCode, int otpLength, boolean pinRequired) {
        this.activationCode = activationCode;
        this.otpLength = otpLength;
        this.pinRequired = pinRequired;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public boolean isPinRequired() {
        return pinRequired;
    }

    public String getSecurityPolicy() {
        return securityPolicy;
    }

    public void setSecurityPolicy(String securityPolicy) {
        this.securityPolicy = securityPolicy;
    }
}
