package com.galdalor.android.rendering.inner.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticator;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticator;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticator;

import java.util.List;

/**
 * Provider of Authenticator objects
 */
@Deprecated
@DoNotObfuscate
public interface BBIdentityAuthenticatorsProvider {

    /**
     * Returns the device authenticator
     * @return {@link BBDeviceAuthenticator} instance or null if not implemented
     */
    @Nullable
    BBDeviceAuthenticator getDeviceAuthenticator();

    /**
     * Returns list of fido authenticators
     *
     * @return list of {@link BBFidoAuthenticator} items or empty list if not implemented
     */
    @NonNull
    List<BBFidoAuthenticator> getFidoAuthenticators();

    /**
     * Returns authenticator of input required challenges
     *
     * @return {@link BBInputRequiredAuthenticator} instance or null if not implemented
     */
    @Nullable
    BBInputRequiredAuthenticator getInputRequiredAuthenticator();

    /**
     * Returns one-time password authenticator
     *
     * @return {@link BBOtpAuthenticator} instance or null if not implemented
     */
    @Nullable
    BBOtpAuthenticator getOtpAuthenticator();

    /**
     * Returns authenticator required terms and conditions
     *
     * @return {@link BBTermsAndConditionsAuthenticator} instance or null if not implemented
     */
    @Nullable
    BBTermsAndConditionsAuthenticator getTermsAndConditionsAuthenticator();

    /**
     * Returns the first FIDO authenticator whose AAID equals the given value, compared
     * case-sensitively with String.equals. Returns null when the list is empty or nothing matches.
     * Each authenticator's getAAID must be non-null, because equals is called on it.
     */
    @Nullable
    default BBFidoAuthenticator findFidoAuthenticatorByAAID(@NonNull String aaid) {
        for (BBFidoAuthenticator authenticator : getFidoAuthenticators()) {
            if (authenticator.getAAID().equals(aaid)) {
                return authenticator;
            }
        }
        return null;
    }
}
