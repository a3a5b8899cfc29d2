/*
 * Callback for an HTTP 204 reset reply; other outcomes use the inherited onError.
 */
package com.galdalor.android.identity.fido.passcode.management;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface ResetPasscodeListener extends IdentityStep.IdentityStepListener {

    void onSuccess();

}
