/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * The seed and registration code an activation yields.
 */
package com.solrator.identityGuard.mobile.client;

public final class ActivationResult {
    private final byte[] seed;
    private final String registrationCode;

    public ActivationResult(byte[] seed, String registrationCode) {
        this.seed = seed;
        this.registrationCode = registrationCode;
    }

    public byte[] getSeed() {
        return seed;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }
}
