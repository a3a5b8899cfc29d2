/*
 * Handles the contract's PIN result for every extended mode except biometric change. On error it
 * clears the input, hides progress and shows the server message. The no-argument success hides
 * progress and, once auth tokens exist, hides the keyboard and disables input. A success that
 * carries the PIN in CONFIRM mode offers biometric registration when the device supports it, or
 * else finishes activation without biometrics.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.DialogInterface;

import com.galdalor.android.Backbase;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.PasscodeWidget;
import com.galdalor.model.R;
import com.galdalor.model.util.KeyboardUtils;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.ConfirmScreenDialog;

/**
 * Callback providing hooks into passcode state.
 * <p>
 * SDK extension for {@link com.galdalor.android.widget.passcode.core.contract.PasscodeListener}
 */
public final class PasscodeListenerImpl implements PasscodeListenerExtend {


    final BasePasscodeWidgetView widgetView;

    public PasscodeListenerImpl(BasePasscodeWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onError(Response response) {
        widgetView.inputEditText.setText("");
        widgetView.hideProgress(false);
        // Shows the message from the server response instead of logging it.
        AlertDialogError.getMessageFromServer(response);
    }

    @Override
    public void onSuccess() {

        widgetView.hideProgress(false);

        // Auth tokens are present only after authentication; input is then disabled so no more
        // PINs can be sent from this screen.
        if (Backbase.getInstance().getAuthClient().getAuthTokens() != null) {
            KeyboardUtils.hideKeyboard(widgetView.getContext(), widgetView.inputEditText);
            widgetView.inputEditText.setEnabled(false);
        }

    }

    @Override
    public void onSuccess(char[] pin) {


        widgetView.hideProgress(false);

        // Only the CONFIRM mode of the base contract leads to activation; other modes just hide
        // progress and possibly the keyboard.
        if (widgetView.getContract().getMode() == PasscodeWidget.PasscodeMode.CONFIRM) {

            showConfirmScreen(pin);

        }

        if (Backbase.getInstance().getAuthClient().getAuthTokens() != null) {
            KeyboardUtils.hideKeyboard(widgetView.getContext(), widgetView.inputEditText);
        }

    }

    @Override
    public void passcodeMatchingFailed() {

    }


    /**
     * If biometrics are available, a dialog asks first: the positive button registers biometrics
     * with the PIN, and any other button finishes activation without them. If biometrics are
     * unavailable, activation finishes at once with biometric set to false.
     */
    private void showConfirmScreen(char[] pin) {

        if (BiometricUtil.isBiometricAvailable(widgetView.getContext())) {
            ConfirmScreenDialog.showConfirmationDialog(widgetView.getContext(), widgetView.getContext().getString(R.string.confirm_alert_title), widgetView.getContext().getString(R.string.confirm_alert_title), (dialog, which) -> {

                // Progress is shown before either contract call, whichever button was pressed.
                widgetView.showProgress();

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    widgetView.getContract().confirmBiometric(pin, BiometricParamsType.REGISTER);
                } else {
                    widgetView.getContract().finishActivation(pin, false);
                }

            });
        } else {
            widgetView.getContract().finishActivation(pin, false);
        }


    }
}
