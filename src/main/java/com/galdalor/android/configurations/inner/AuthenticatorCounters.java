package com.galdalor.android.configurations.inner;

import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;

/**
 * FIDO registration and signature counters of an authenticator, stored per AAID in the
 * encrypted storage (see ConfigurationCryptoStore).
 */
public final class AuthenticatorCounters {

    private AuthenticatorCounters() {
    }

    /**
     * @return the registration counter of the authenticator, 0 when none is stored.
     */
    public static int getRegCounter(String aaid) {
        return ConfigurationCryptoStore.getRegCounter(aaid);
    }

    /**
     * @return the signature counter of the authenticator, 0 when none is stored.
     */
    public static int getSignCounter(String aaid) {
        return ConfigurationCryptoStore.getSignCounter(aaid);
    }
}
