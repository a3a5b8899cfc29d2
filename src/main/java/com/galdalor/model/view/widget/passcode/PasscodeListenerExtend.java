/*
 * Adds a success callback that receives the entered PIN, so handlers can pass it on to later
 * contract calls.
 */
package com.galdalor.model.view.widget.passcode;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.contract.PasscodeListener;

public interface PasscodeListenerExtend extends PasscodeListener {

    @Override
    void onError(Response response);

    @Override
    void onSuccess();

    /**
     * Called with the PIN that succeeded, so it can be forwarded to confirmBiometric or
     * finishActivation.
     */
    void onSuccess(char [] pin);

    @Override
    void passcodeMatchingFailed();

}
