/*
 * Base view for entering a numeric passcode. A subclass builds the layout and supplies the text
 * field, and this class wires the shared behaviour around it. After init stores the contract, a
 * completed PIN becomes a char array and goes to the contract with this view as the listener. The
 * reply either clears progress and hides the keyboard, or shows an error dialog. The text field's
 * enabled flag doubles as the keyboard-visible state, since KeyboardUtils disables the field when
 * hiding the keyboard and enables it when showing it.
 */
package com.galdalor.android.widget.passcode.views.passcodeModeViews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.R;
import com.galdalor.android.widget.passcode.core.contract.PasscodeContract;
import com.galdalor.android.widget.passcode.core.contract.PasscodeListener;
import com.galdalor.android.widget.passcode.views.custom.PinContainer;
import com.galdalor.android.widget.passcode.views.util.KeyboardUtils;

import java.net.HttpURLConnection;

public abstract class BasePassCodeView extends View implements PinContainer.OnPinContainerListener, PasscodeListener {

    private PasscodeContract contract;

    protected final PinContainerClickListener pinContainerClickListener = new PinContainerClickListener();

    /**
     * Toggles the soft keyboard by reading the field's enabled flag as whether the keyboard is up;
     * a hidden keyboard leaves the field disabled, so the next tap shows it again.
     */
    public final class PinContainerClickListener implements OnClickListener {

        private PinContainerClickListener() {
        }

        @Override
        public void onClick(final View v) {

            if (getPassCodeTextView().isEnabled()) {
                KeyboardUtils.hideKeyboard(getPassCodeTextView());
            } else {
                KeyboardUtils.showKeyboard(getPassCodeTextView());
            }
        }

    }

    public BasePassCodeView(final Context context) {
        super(context);
    }

    public void init(final PasscodeContract contract, final ViewGroup viewGroup) {

        // Must be stored first, because getNumOfDigit, forgotPassCodeClicked and onPinCompleted
        // all read it.
        this.contract = contract;

        initPassCodeView(viewGroup);

        // Posted so the keyboard request runs after the subclass view is laid out; showKeyboard
        // then waits another 100 ms before focusing and enabling the field.
        getPassCodeTextView().post(new Runnable() {

            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getPassCodeTextView());
            }
        });
    }

    public abstract void initPassCodeView(ViewGroup viewGroup);

    public abstract void initializeViews(View viewGroup);

    public abstract void showProgress();

    public abstract void hideProgress();

    public abstract EditText getPassCodeTextView();

    public int getNumOfDigit() {
        return contract.getNumberOfDigits();
    }

    private char[] stringToCharArray(String pinCodeText) {

        char chars[] = new char[pinCodeText.length()];
        pinCodeText.getChars(0, pinCodeText.length(), chars, 0);

        return chars;
    }

    public void forgotPassCodeClicked() {
        contract.forgotPasscode();
    }

    @Override
    public void onPinCompleted(final String pinCodeText) {

        // A null or empty PIN is ignored, so no progress is shown and the contract is not called.
        if (pinCodeText != null && !pinCodeText.isEmpty()) {

            showProgress();

            final char[] passCode = stringToCharArray(pinCodeText);

            contract.passcodeEntered(passCode, this);
        }

    }

    @Override
    public void onError(Response response) {

        hideProgress();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.WL_PasscodeTheme_Dialog);
        builder.setPositiveButton(R.string.wl_passcode_dialog_button_ok, null);

        // Only HTTP 401 gets the unauthorized texts; any other code, for example 403 or 500, falls
        // back to the 400 texts. The OK button has no listener and just dismisses the dialog.
        if (response.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            builder.setTitle(R.string.wl_passcode_dialog_error_401_title);
            builder.setMessage(R.string.wl_passcode_dialog_error_401_message);

        } else {
            builder.setTitle(R.string.wl_passcode_dialog_error_400_title);
            builder.setMessage(R.string.wl_passcode_dialog_error_400_message);
        }

        builder.show();
    }

    @Override
    public void onSuccess() {
        hideProgress();
        KeyboardUtils.hideKeyboard(getPassCodeTextView());
    }

    @Override
    public void passcodeMatchingFailed() {
        hideProgress();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.WL_PasscodeTheme_Dialog);
        builder.setPositiveButton(R.string.wl_passcode_dialog_button_ok, null);

        builder.setTitle(R.string.wl_passcode_dialog_error_confirm_title);
        builder.setMessage(R.string.wl_passcode_dialog_error_confirm_message);

        builder.show();

    }

}
