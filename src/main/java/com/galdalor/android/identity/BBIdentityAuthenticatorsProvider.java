/*
 * Supplies the authenticators available to the identity layer, with one getter per kind plus a
 * list for FIDO. Lookups by AAID scan that FIDO list, and re-authentication support is opt-in
 * through an override.
 */
package com.galdalor.android.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticator;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticator;
import com.galdalor.android.identity.reauth.BBReAuthAuthenticator;
import com.galdalor.android.identity.requiredactions.BBTermsAndConditionsAuthenticator;
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticator;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

@DoNotObfuscate
public interface BBIdentityAuthenticatorsProvider {

    @Nullable
    BBDeviceAuthenticator getDeviceAuthenticator();

    @NonNull
    List<BBFidoAuthenticator> getFidoAuthenticators();

    @Nullable
    default BBFidoAuthenticator findFidoAuthenticatorByAAID(@NonNull String AAID) {
        // Scans in list order, and the first authenticator whose AAID exactly equals the argument,
        // case included, wins. If none matches, the method returns null.
        for (BBFidoAuthenticator service : getFidoAuthenticators()) {
            if (service.getAAID().equals(AAID)) {
                return service;
            }
        }
        return null;
    }

    @Nullable
    BBInputRequiredAuthenticator getInputRequiredAuthenticator();

    @Nullable
    BBOtpAuthenticator getOtpAuthenticator();

    /**
     * @throws NotImplementedException unless overridden by an implementation.
     */
    @Nullable
    default BBReAuthAuthenticator getReAuthAuthenticator() {
        // Implementations that offer re-authentication must override this, because the default
        // always throws and never returns a value, not even null.
        throw new NotImplementedException("The method 'getReAuthAuthenticator' is not implemented.");
    }

    @Nullable
    BBTermsAndConditionsAuthenticator getTermsAndConditionsAuthenticator();

    @Nullable
    BBUpdatePasswordAuthenticator getUpdatePasswordAuthenticator();
}
