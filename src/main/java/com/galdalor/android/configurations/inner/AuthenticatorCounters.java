package com.galdalor.android.configurations.inner;

import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;

/**
 * FIDO registration and signature counters of an authenticator, stored per AAID in the
 * encrypted storage (see AuthenticationData).
 */
public final class AuthenticatorCounters {

    private AuthenticatorCounters() {
    }

    /**
     * @return the registration counter of the authenticator, 0 when none is stored.
     */
    public static int getRegCounter(String aaid) {
        return AuthenticationData.getRegCounter(aaid);
    }

    /**
     * @return the signature counter of the authenticator, 0 when none is stored.
     */
    public static int getSignCounter(String aaid) {
        return AuthenticationData.getSignCounter(aaid);
    }
}
