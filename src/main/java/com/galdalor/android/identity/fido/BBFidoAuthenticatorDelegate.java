package com.galdalor.android.identity.fido;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;

import java.util.Map;

/**
 * Supplies the inputs for key alias generation and assertion building. Changing the app ID or
 * username changes the key alias, so a key created under the old values is no longer found.
 */
@DoNotObfuscate
public interface BBFidoAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {

    /**
     * The identifier of the application.
     * It is used for key alias generation {@link BBFidoAuthenticator#getKeyAlias()}.
     *
     * @return the app id.
     */
    @Nullable
    String getAppId();

    /**
     * The username to authenticate with.
     * It is used for key alias generation {@link BBFidoAuthenticator#getKeyAlias()}.
     *
     * @return  The username to authenticate with.
     */
    @NonNull
    String getUsername();


    @NonNull
    BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode();

    /**
     * Retrieve finalChallengeParams data to build the assertions
     * @return FinalChallengeParams object.
     */
    @Nullable
    FinalChallengeParams getFinalChallengeParams();

    /**
     * Get registration token
     */
    @Nullable
    String registrationToken();

    /**
     * Retrieve extra fields
     */
    @Nullable
    Map<String, String> getAuthRequestExtraFields();
}
