/*
 * Callback signalled when a create-passcode request gets HTTP 201; errors use the inherited
 * onError.
 */
package com.galdalor.android.identity.fido.passcode.management;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface CreatePasscodeListener extends IdentityStep.IdentityStepListener {

    void onSuccess();

}
