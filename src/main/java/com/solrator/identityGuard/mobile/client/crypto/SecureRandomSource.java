/*
 * Wraps a SecureRandom of the SHA1PRNG algorithm behind RandomGeneratorIntf.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public final class SecureRandomSource implements RandomGeneratorIntf {
    private SecureRandom rng = null;

    public SecureRandomSource() {
        try {
            this.rng = SecureRandom.getInstance("SHA1PRNG");
        } catch (GeneralSecurityException e) {
            // A missing algorithm becomes an unchecked exception, so construction fails instead of
            // leaving rng null.
            throw new RuntimeException("No SHA1PRNG available", e);
        }
    }

    @Override
    public void nextBytes(byte[] b) {
        // Null and empty arrays are skipped without touching the generator.
        if (b != null && b.length != 0) {
            this.rng.nextBytes(b);
        }
    }
}
