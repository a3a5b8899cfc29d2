/*
 * Receives the first authentication request entry parsed from the server reply, with the reply's
 * other top-level primitive fields as strings; failures arrive through the inherited onError.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;

import java.util.Map;

public interface AuthRequestListener extends IdentityStep.IdentityStepListener {
    void onAuthRequest(@NonNull AuthRequestEntry entry, @NonNull Map<String, String> extraFields);

}
