/*
 * A numeric keypad view for passcodes with three modes: entering the current passcode, choosing a
 * new one, or changing one. init inflates the layout into the caller's container and must run
 * before any prompt. Each prompt sets a mode flag and installs a fresh controller, which takes
 * over the shared buttons and hands the typed string to the contract. After an error, the
 * controller disables the keypad and later re-runs the prompt named by the mode flag, so a failed
 * attempt restarts its mode from the beginning.
 */
package com.galdalor.android.identity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.R;
import com.galdalor.android.identity.fido.passcode.BBPasscodeAuthenticatorContract;
import com.galdalor.android.identity.fido.passcode.BBPasscodeAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

@TargetApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class DefaultBBPasscodeAuthenticatorView extends LinearLayout implements BBPasscodeAuthenticatorView {

    /**
     * Receives the typed passcodes, cancel and finish; set by init, so init must run before any
     * callback.
     */
    private BBPasscodeAuthenticatorContract contract;

    /**
     * Because inflate is given a non-null root, this holds the container itself rather than the
     * layout's own root, so every lookup and button toggle covers the whole container.
     */
    protected View view;

    /**
     * After any prompt call, exactly one of these three flags is true; proceed reads them to
     * restart the same mode after an error.
     */
    private boolean isPasscodeEnter;

    private boolean isPasscodeSelection;

    private boolean isPasscodeChange;

    /**
     * Null until the first prompt call, so onAuthenticatorFailed before a prompt would fail on it;
     * replaced by each prompt and by the second step of a change.
     */
    private PasscodeController controller;

    public DefaultBBPasscodeAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull BBPasscodeAuthenticatorContract contract, @NonNull ViewGroup container) {
        this.contract = contract;
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.default_passcode_authenticator_view, container);
    }

    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // Shows the message, disables the keypad and, after a delay, restarts the current mode.
        controller.showError(response.getErrorMessage());
    }

    @Override
    public void promptForPasscode() {
        isPasscodeEnter = true;
        isPasscodeSelection = false;
        isPasscodeChange = false;
        // Enter mode sends the single typed value straight to the contract.
        controller = new PasscodeEntryController(this) {
            @Override
            public void onPasscodeEntered(final Object passcode) {
                contract.passcodeEntered((String) passcode);
            }
        };
        controller.bindViews();
    }

    @Override
    public void promptForPasscodeSelection() {
        isPasscodeEnter = false;
        isPasscodeSelection = true;
        isPasscodeChange = false;
        // Selection mode needs the same value typed twice before the contract sees it.
        controller = new PasscodeConfirmController(this) {
            @Override
            public void onPasscodeEntered(final Object passcode) {
                contract.passcodeEntered((String) passcode);
            }
        };
        controller.bindViews();
    }

    @Override
    public void promptForPasscodeChange() {
        isPasscodeEnter = false;
        isPasscodeSelection = false;
        isPasscodeChange = true;
        controller = new PasscodeEntryController(this) {
            @Override
            public void onPasscodeEntered(final Object oldPasscode) {
                // The old passcode is captured here, and a confirm controller replaces this one.
                // Binding it re-registers every button, so later clicks go only to it. For
                // example, an old passcode of "1111" and then "2222" twice leads to
                // changePasscode("1111", "2222").
                controller = new PasscodeConfirmController(DefaultBBPasscodeAuthenticatorView.this) {
                    @Override
                    public void onPasscodeEntered(final Object newPasscode) {
                        contract.changePasscode((String) oldPasscode, (String) newPasscode);
                    }
                };
                controller.bindViews();
            }
        };
        controller.bindViews();
    }

    /**
     * An abstract inner class that implements the controller part of a passcode view. This controller handles all UI
     * setup, and basic user interaction.
     */
    public abstract class PasscodeController implements OnClickListener {

        protected TextView titleView;

        protected TextView passcodeView;

        private DefaultBBPasscodeAuthenticatorView host;

        private TextView errorView;

        /**
         * Inner class, so each controller is tied to the enclosing view; the outer classes supply
         * that view through host.super().
         */
        PasscodeController() {
            this.host = DefaultBBPasscodeAuthenticatorView.this;
        }

        @CallSuper
        public void bindViews() {
            host.view.findViewById(R.id.btZero).setOnClickListener(this);
            host.view.findViewById(R.id.btOne).setOnClickListener(this);
            host.view.findViewById(R.id.btTwo).setOnClickListener(this);
            host.view.findViewById(R.id.btThree).setOnClickListener(this);
            host.view.findViewById(R.id.btFour).setOnClickListener(this);
            host.view.findViewById(R.id.btFive).setOnClickListener(this);
            host.view.findViewById(R.id.btSix).setOnClickListener(this);
            host.view.findViewById(R.id.btSeven).setOnClickListener(this);
            host.view.findViewById(R.id.btEight).setOnClickListener(this);
            host.view.findViewById(R.id.btNine).setOnClickListener(this);

            host.view.findViewById(R.id.btOk).setOnClickListener(this);
            host.view.findViewById(R.id.btUndo).setOnClickListener(this);
            host.view.findViewById(R.id.btCancel).setOnClickListener(this);

            errorView = host.view.findViewById(R.id.tvError);
            titleView = host.view.findViewById(R.id.tvTitle);
            passcodeView = host.view.findViewById(R.id.tvPasscode);

            setErrorText(null);
        }

        public abstract void onPasscodeEntered(Object passcode);

        public abstract void onOkPressed();

        @Override
        public void onClick(final View v) {
            // The button ids are distinct, so at most one of these independent checks matches a
            // given click.
            if (v.getId() == R.id.btZero) {
                appendDigit("0");
            }
            if (v.getId() == R.id.btOne) {
                appendDigit("1");
            }
            if (v.getId() == R.id.btTwo) {
                appendDigit("2");
            }
            if (v.getId() == R.id.btThree) {
                appendDigit("3");
            }
            if (v.getId() == R.id.btFour) {
                appendDigit("4");
            }
            if (v.getId() == R.id.btFive) {
                appendDigit("5");
            }
            if (v.getId() == R.id.btSix) {
                appendDigit("6");
            }
            if (v.getId() == R.id.btSeven) {
                appendDigit("7");
            }
            if (v.getId() == R.id.btEight) {
                appendDigit("8");
            }
            if (v.getId() == R.id.btNine) {
                appendDigit("9");
            }

            if (v.getId() == R.id.btUndo) {
                // A null digit means delete the last character.
                appendDigit(null);
            }
            if (v.getId() == R.id.btCancel) {
                contract.cancel();
            }
            if (v.getId() == R.id.btOk) {
                onOkPressed();
            }
        }

        /**
         * The host's mode flags stay unchanged here, so after about 2000 ms on the main thread
         * proceed restarts the same mode. In change mode, a mismatch on the new passcode therefore
         * restarts from the old-passcode step.
         */
        public final void showError(final String errorMessage) {
            setErrorText("Authenticator failed: " + errorMessage);
            setButtonsEnabled((ViewGroup) host.view, false);
            new Handler(Looper.getMainLooper()).postDelayed((new Runnable() {
                public void run() {
                    proceed();
                }
            }), 2000);
        }

        private void appendDigit(final String digit) {
            if (digit != null) {
                passcodeView.setText(passcodeView.getText().toString() + digit);
            } else {
                // The else branch covers lengths 1 and 0. For example, "123" becomes "12", "1"
                // becomes "" and "" stays "".
                if (passcodeView.getText().length() > 1) {
                    passcodeView.setText(
                            passcodeView.getText().subSequence(0, passcodeView.getText().length() - 1));
                } else {
                    passcodeView.setText("");
                }
            }
        }

        /**
         * Buttons are re-enabled first; the prompt call then builds a new controller whose
         * bindViews clears the error, title and typed text.
         */
        private void proceed() {
            setButtonsEnabled((ViewGroup) host.view, true);
            if (isPasscodeEnter) {
                host.promptForPasscode();
            } else if (isPasscodeSelection) {
                host.promptForPasscodeSelection();
            } else if (isPasscodeChange) {
                host.promptForPasscodeChange();
            }
        }

        /**
         * Null uses GONE, so the hidden error view takes no layout space.
         */
        private void setErrorText(String text) {
            if (text != null) {
                errorView.setVisibility(VISIBLE);
                errorView.setText(text);
            } else {
                errorView.setVisibility(GONE);
            }
        }

        /**
         * Walks the view tree depth-first and toggles only Button instances, including ones nested
         * in inner groups.
         */
        private void setButtonsEnabled(final ViewGroup container, boolean enabled) {
            View child;
            for (int i = 0; i < container.getChildCount(); i++) {
                child = container.getChildAt(i);
                if (child instanceof Button) {
                    container.getChildAt(i).setEnabled(enabled);
                } else if (child instanceof ViewGroup) {
                    setButtonsEnabled((ViewGroup)child, enabled);
                }
            }
        }
    }
}
