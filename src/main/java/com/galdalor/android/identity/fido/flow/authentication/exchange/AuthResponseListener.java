/*
 * Receives the server Response once an authentication response is accepted; failures arrive
 * through the inherited onError.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.response.Response;

public interface AuthResponseListener extends IdentityStep.IdentityStepListener {
    void onAuthSuccess(@NonNull Response response);
}
