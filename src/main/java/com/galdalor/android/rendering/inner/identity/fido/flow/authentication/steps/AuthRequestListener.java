package com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;

import java.util.Map;

/**
 * The {@link com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep.IdentityStepListener}
 * for {@link FidoUafAuthRequestStep}.
 *
 * onRequestReady is called with the given {@link AuthRequestEntry}, needed for next Auth steps.
 *
 */
@Deprecated
public interface AuthRequestListener extends IdentityStep.IdentityStepListener {

    /**
     * The {@link FidoUafAuthRequestStep} succeeded.
     *
     * @param authRequestEntry The first entry of the received authentication request list.
     * @param requestExtraFields The other fields of the response, as strings.
     */
    void onRequestReady(@NonNull AuthRequestEntry authRequestEntry,
                        @NonNull Map<String, String> requestExtraFields);
}
