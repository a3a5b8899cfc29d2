/*
 * Handles the contract's PIN result when changing the biometric setting. On error it clears the
 * input, hides the progress bar and logs the server message. A successful PIN hides progress, asks
 * the contract to confirm the biometric change, and hides the keyboard once auth tokens exist. The
 * no-argument success and matching failure do nothing.
 */
package com.galdalor.model.view.widget.passcode;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.util.KeyboardUtils;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;

/**
 * Callback providing hooks into passcode state.
 * <p>
 * SDK extension for {@link com.galdalor.android.widget.passcode.core.contract.PasscodeListener}
 */
public final class ChangePasscodeListenerImpl implements PasscodeListenerExtend {


    final BasePasscodeWidgetView widgetView;

    public ChangePasscodeListenerImpl(BasePasscodeWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onError(Response response) {
        widgetView.inputEditText.setText("");
        widgetView.hideProgress(false);
        // Only logs the error; unlike PasscodeListenerImpl, no dialog is shown.
        BBLogger.error(BasePasscodeWidgetView.TAG, response.getErrorMessage());
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onSuccess(char[] pin) {


        widgetView.hideProgress(false);

        // Hands the same PIN back to the contract with the CHANGE_BIOMETRIC parameter type.
        widgetView.getContract().confirmBiometric(pin, BiometricParamsType.CHANGE_BIOMETRIC);

        if (Backbase.getInstance().getAuthClient().getAuthTokens() != null) {
            KeyboardUtils.hideKeyboard(widgetView.getContext(), widgetView.inputEditText);
        }

    }

    @Override
    public void passcodeMatchingFailed() {

    }
}
