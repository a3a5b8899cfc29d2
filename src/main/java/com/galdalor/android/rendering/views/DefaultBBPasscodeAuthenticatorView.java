/*
 * Drives a numeric-keypad passcode screen for three flows: entering an existing passcode, choosing
 * a new one, and changing one. Each prompt method sets one of three mode flags, builds a fresh
 * controller and binds it to the shared inflated layout, so the newest controller receives all key
 * clicks. A controller collects digits in the passcode text view and, on OK, hands the result to
 * the contract. The change flow chains an entry controller into a new-passcode controller. On
 * failure the current controller shows an error, disables the buttons for two seconds, then
 * replays the prompt matching the active mode flag.
 */
package com.galdalor.android.rendering.views;

import android.annotation.TargetApi;
import android.content.Context;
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

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.fido.passcode.BBPasscodeAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.fido.passcode.BBPasscodeAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A Passcode Authenticator implementation of the {@link BBPasscodeAuthenticatorView}.
 * <p>This default Passcode Authenticator view implementation renders a layout with screens to:
 * <ul>
 * <li>Enter and verify a passcode.</li>
 * <li>Select a new passcode.</li>
 * <li>Enter an old passcode and enter and verify a new passcode.</li>
 * </ul>
 */

@DoNotObfuscate
@TargetApi(23)
public class DefaultBBPasscodeAuthenticatorView extends LinearLayout implements BBPasscodeAuthenticatorView {

    /**
     * Holds what inflate returns in init. With a non-null root, inflate attaches the layout to
     * that root and returns the root, so this is the parent. Every controller looks up its buttons
     * and text views under it, so init must run before any prompt method.
     */
    protected View view;
    private BBPasscodeAuthenticatorContract contract;
    /**
     * The controller for the current screen, replaced by each prompt method and by the change
     * flow's second stage. onAuthenticatorFailed routes errors through it, so a prompt method must
     * have run first.
     */
    private PasscodeController controller;
    /**
     * Each prompt method sets exactly one of these three flags. showError reads them after its
     * delay to decide which prompt to rerun.
     */
    private boolean isPasscodeEnter;
    private boolean isPasscodeSelection;
    private boolean isPasscodeChange;


    public DefaultBBPasscodeAuthenticatorView(@NonNull final Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull BBPasscodeAuthenticatorContract contract, @NonNull ViewGroup parent) {
        this.contract = contract;
        view = LayoutInflater.from(this.getContext()).inflate(R.layout.default_passcode_authenticator_view, parent);
    }

    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // Delegates to the current controller, so the message appears in its layout and the
        // matching prompt is replayed afterwards.
        controller.showError(response.getErrorMessage());
    }

    @Override
    public void promptForPasscode() {
        isPasscodeEnter = true;
        isPasscodeSelection = false;
        isPasscodeChange = false;
        // A single entry is forwarded exactly as typed, including an empty string if OK is pressed
        // with no digits.
        controller = new PasscodeEntryController() {
            @Override
            public void onPasscodeEntered(String passcode) {
                contract.passcodeEntered(passcode);
            }
        };
        controller.bindViews();
    }

    @Override
    public void promptForPasscodeSelection() {
        isPasscodeEnter = false;
        isPasscodeSelection = true;
        isPasscodeChange = false;
        // This callback only fires once NewPasscodeController has seen two matching entries.
        controller = new NewPasscodeController() {
            @Override
            public void onPasscodeEntered(String finalPasscode) {
                contract.passcodeEntered(finalPasscode);
            }
        };
        controller.bindViews();
    }

    @Override
    public void promptForPasscodeChange() {
        isPasscodeEnter = false;
        isPasscodeSelection = false;
        isPasscodeChange = true;
        // The first stage asks for the old passcode. On OK it keeps that value in the closure and
        // swaps in a new-passcode controller, whose confirmed value is sent together with the old
        // one.
        controller = new PasscodeEntryController() {
            @Override
            public void onPasscodeEntered(final String oldPasscode) {
                controller = new NewPasscodeController() {

                    @Override
                    public void onPasscodeEntered(String finalPasscode) {
                        contract.changePasscode(oldPasscode, finalPasscode);
                    }
                };
                // Rebinding sets the same buttons' click listeners to the new controller, so the
                // first stage stops receiving input. It also resets the title and clears the
                // field.
                controller.bindViews();
            }
        };
        controller.bindViews();
    }

    /**
     * Base keypad controller. It registers itself as the click listener for all thirteen buttons,
     * builds the passcode text digit by digit, and leaves OK handling to submit in subclasses. T
     * is the type handed to onPasscodeEntered.
     */
    public abstract class PasscodeController<T> implements OnClickListener {
        private TextView errorText;
        protected TextView titleText;
        protected TextView passcodeText;

        /**
         * Subclasses must call this first: it assigns titleText and passcodeText, which they use
         * right after. It also hides the error line left by an earlier failure.
         */
        @CallSuper
        public void bindViews() {
            view.findViewById(R.id.btZero).setOnClickListener(this);
            view.findViewById(R.id.btOne).setOnClickListener(this);
            view.findViewById(R.id.btTwo).setOnClickListener(this);
            view.findViewById(R.id.btThree).setOnClickListener(this);
            view.findViewById(R.id.btFour).setOnClickListener(this);
            view.findViewById(R.id.btFive).setOnClickListener(this);
            view.findViewById(R.id.btSix).setOnClickListener(this);
            view.findViewById(R.id.btSeven).setOnClickListener(this);
            view.findViewById(R.id.btEight).setOnClickListener(this);
            view.findViewById(R.id.btNine).setOnClickListener(this);
            view.findViewById(R.id.btOk).setOnClickListener(this);
            view.findViewById(R.id.btUndo).setOnClickListener(this);
            view.findViewById(R.id.btCancel).setOnClickListener(this);

            errorText = view.findViewById(R.id.tvError);
            titleText = view.findViewById(R.id.tvTitle);
            passcodeText = view.findViewById(R.id.tvPasscode);
            setErrorText(null);
        }

        /**
         * A non-null input is appended and null means undo. For example, "12" plus "3" gives
         * "123", undo on "123" gives "12", and undo on "1" or an empty field gives "".
         */
        private void updateInput(String input) {
            if (input != null) {
                passcodeText.setText(passcodeText.getText().toString() + input);
            } else if (passcodeText.getText().length() > 1) {
                passcodeText.setText(passcodeText.getText().subSequence(0, passcodeText.getText().length() - 1));
            } else {
                passcodeText.setText("");
            }
        }

        /**
         * Shows the prefixed message and disables every Button under the root. It then posts a
         * task to the main looper that, after 2000 ms, re-enables the buttons and reruns the
         * prompt for the active mode. That prompt builds a new controller, clears the entered text
         * and hides the error again.
         */
        public final void showError(String error) {
            setErrorText("Authenticator failed: " + error);
            setEnabledRecursive((ViewGroup) DefaultBBPasscodeAuthenticatorView.this.view, false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                setEnabledRecursive((ViewGroup) DefaultBBPasscodeAuthenticatorView.this.view, true);
                if (isPasscodeEnter) {
                    promptForPasscode();
                } else if (isPasscodeSelection) {
                    promptForPasscodeSelection();
                } else if (isPasscodeChange) {
                    promptForPasscodeChange();
                }
            }, 2000);
        }

        private void setErrorText(String text) {
            if (text == null) {
                errorText.setVisibility(GONE);
            } else {
                errorText.setVisibility(VISIBLE);
                errorText.setText(text);
            }
        }

        /**
         * Walks the hierarchy depth-first. Only Button instances are toggled; other leaf views,
         * such as the text views, are left unchanged.
         */
        private void setEnabledRecursive(ViewGroup viewGroup, boolean enabled) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof Button) {
                    viewGroup.getChildAt(i).setEnabled(enabled);
                } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    setEnabledRecursive((ViewGroup) viewGroup.getChildAt(i), enabled);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Each digit id appends its digit and undo passes null to drop one character. Cancel
            // goes straight to the contract, and OK defers to the subclass's submit.
            if (v.getId() == R.id.btZero) {
                updateInput("0");
            }
            if (v.getId() == R.id.btOne) {
                updateInput("1");
            }
            if (v.getId() == R.id.btTwo) {
                updateInput("2");
            }
            if (v.getId() == R.id.btThree) {
                updateInput("3");
            }
            if (v.getId() == R.id.btFour) {
                updateInput("4");
            }
            if (v.getId() == R.id.btFive) {
                updateInput("5");
            }
            if (v.getId() == R.id.btSix) {
                updateInput("6");
            }
            if (v.getId() == R.id.btSeven) {
                updateInput("7");
            }
            if (v.getId() == R.id.btEight) {
                updateInput("8");
            }
            if (v.getId() == R.id.btNine) {
                updateInput("9");
            }
            if (v.getId() == R.id.btUndo) {
                updateInput(null);
            }
            if (v.getId() == R.id.btCancel) {
                contract.cancel();
            }
            if (v.getId() == R.id.btOk) {
                submit();
            }
        }

        public abstract void submit();

        public abstract void onPasscodeEntered(T value);
    }

    /**
     * Single-step controller: OK submits the field as it stands.
     */
    public abstract class PasscodeEntryController extends PasscodeController<String> {

        @Override
        public final void bindViews() {
            super.bindViews();
            this.titleText.setText(R.string.enter_passcode);
            this.passcodeText.setText("");
        }

        @Override
        public final void submit() {
            onPasscodeEntered(this.passcodeText.getText().toString());
        }
    }

    /**
     * Two-step controller for a new passcode. Entries are collected until requiredLength is
     * reached, then all of them must equal the last one.
     */
    public abstract class NewPasscodeController extends PasscodeController<String> {
        private List<String> passcodes;
        private int requiredLength;

        @Override
        public final void bindViews() {
            super.bindViews();
            // A fresh list on every bind means a rebind after an error discards the earlier
            // entries.
            this.passcodes = new ArrayList<>();
            this.requiredLength = 2;
            this.titleText.setText(R.string.enter_new_passcode);
            this.passcodeText.setText("");
        }

        /**
         * Example: OK with "1234" stores ["1234"]; the size of 1 is below 2, so the title switches
         * to confirm and the field clears. OK with "1234" again reaches size 2, every entry
         * matches, and "1234" is passed on. A second entry of "1243" fails the check and calls
         * showError, which restarts the current mode from scratch.
         */
        @Override
        public final void submit() {
            String passcode = this.passcodeText.getText().toString();
            this.passcodes.add(passcode);
            if (this.passcodes.size() == this.requiredLength) {
                for (int i = 0; i < this.passcodes.size(); i++) {
                    // Compares every stored entry, including the last one itself, with the latest
                    // entry.
                    if (!passcode.equals(this.passcodes.get(i))) {
                        showError("Passcodes do not match");
                        return;
                    }
                }
                onPasscodeEntered(this.passcodes.get(0));
                return;
            }
            this.titleText.setText(R.string.confirm_new_passcode);
            this.passcodeText.setText("");
        }
    }
}
