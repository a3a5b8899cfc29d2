/*
 * A controller for typing the current passcode once: Ok passes the field text to onPasscodeEntered
 * right away, with no length check, so an empty string can be sent.
 */
package com.galdalor.android.identity.view;

import com.galdalor.android.identity.R;

/**
 * Used when just entering current passcode.
 */
public abstract class PasscodeEntryController extends DefaultBBPasscodeAuthenticatorView.PasscodeController {

    public PasscodeEntryController(DefaultBBPasscodeAuthenticatorView host) {
        host.super();
    }

    @Override
    public final void bindViews() {
        // The title and field are reset every time this controller is bound.
        super.bindViews();
        titleView.setText(R.string.enter_passcode);
        passcodeView.setText("");
    }

    @Override
    public final void onOkPressed() {
        onPasscodeEntered(passcodeView.getText().toString());
    }
}
