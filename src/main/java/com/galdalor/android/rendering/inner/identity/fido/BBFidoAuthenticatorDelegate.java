/*
 * Questions a FIDO authenticator asks the flow that runs it, answered by that flow. Only the user
 * name and the mode are marked non-null. The app id, final challenge parameters, registration
 * token and extra fields may each be null, so an authenticator must check every one of them before
 * use.
 */
package com.galdalor.android.rendering.inner.identity.fido;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import java.util.Map;

/**
 * What a FIDO authenticator asks its flow: app id, user, mode, final challenge parameters and extra fields.
 */
@DoNotObfuscate
public interface BBFidoAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
    @Nullable
    String getAppId();

    @NonNull
    String getUsername();

    @NonNull
    BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode();

    @Nullable
    FinalChallengeParams getFinalChallengeParams();

    @Nullable
    String registrationToken();

    @Nullable
    Map<String, String> getAuthRequestExtraFields();
}
