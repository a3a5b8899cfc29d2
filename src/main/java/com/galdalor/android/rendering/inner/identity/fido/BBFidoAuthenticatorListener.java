/*
 * Callbacks through which a FIDO authenticator reports back to its flow, each tagged with the
 * tokenRef that says which authenticator is answering.
 */
package com.galdalor.android.rendering.inner.identity.fido;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives a FIDO authenticator's assertion (by its AAID) or its failure.
 */
@DoNotObfuscate
public interface BBFidoAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {
    /**
     * The assertion is nullable even on completion, so a receiver must check it before reading the
     * signed data.
     */
    void onAuthenticatorCompleted(@NonNull String tokenRef, @Nullable AuthenticatorSignAssertion assertion);

    void onAuthenticatorFailed(@NonNull String tokenRef, @NonNull Response error);
}
