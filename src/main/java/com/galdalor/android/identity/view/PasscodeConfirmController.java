/*
 * A controller that needs the same passcode typed twice. bindViews resets the stored entries, the
 * title and the field. Each Ok appends the field text. After the second entry, a match passes the
 * first value to onPasscodeEntered, while a mismatch calls showError, which later restarts the
 * host's current prompt.
 */
package com.galdalor.android.identity.view;

import com.galdalor.android.identity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for keeps two values of the passcode (when selecting or changing passcode and we need
 * to check that user typed the same passcode twice)
 */
public abstract class PasscodeConfirmController extends DefaultBBPasscodeAuthenticatorView.PasscodeController {

    private List<String> passwords;

    private int requiredCount;

    public PasscodeConfirmController(DefaultBBPasscodeAuthenticatorView host) {
        // The enclosing view instance is passed to the inner superclass's constructor.
        host.super();
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        passwords = new ArrayList<>();
        // Two entries are needed: the passcode and its confirmation.
        requiredCount = 2;
        titleView.setText(R.string.enter_new_passcode);
        passcodeView.setText("");
    }

    @Override
    public final void onOkPressed() {
        String currentPassword = passcodeView.getText().toString();
        passwords.add(currentPassword);
        // For example, "1234" then "1234" submits "1234"; "1234" then "4321" shows the mismatch
        // error.
        if (passwords.size() == requiredCount) {
            for (int i = 0; i < passwords.size(); i++) {
                if (!currentPassword.equals(passwords.get(i))) {
                    showError("Passcodes do not match");
                    return;
                }
            }
            onPasscodeEntered(passwords.get(0));
        } else {
            // After the first entry the title asks for confirmation and the field is emptied.
            titleView.setText(R.string.confirm_new_passcode);
            passcodeView.setText("");
        }
    }
}
