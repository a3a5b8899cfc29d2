/*
 * Starts a login on click. It locks both fields and the button, swaps the button label for the
 * progress bar, then sends the typed credentials to the contract.
 */
package com.galdalor.android.widget.password.views;

import android.view.View;

import com.galdalor.android.widget.password.views.util.EditTextUtils;

/**
 * Click listener for the login button
 */
public final class LoginButtonClickListener implements View.OnClickListener {

    final DefaultPasswordWidgetView widget;

    LoginButtonClickListener(final DefaultPasswordWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(final View v) {
        EditTextUtils.setFocusable(widget.editUsername, false);
        EditTextUtils.setFocusable(widget.editPassword, false);
        widget.buttonLogin.setEnabled(false);
        widget.buttonLogin.setText("");
        widget.progressBar.setVisibility(View.VISIBLE);

        final String username = widget.editUsername.getText().toString();
        final String password = widget.editPassword.getText().toString();

        // No extra body or headers are sent. The widget is the listener, and its reply handlers
        // call hideProgress to unlock the form.
        widget.contract.authenticate(username.toCharArray(), password.toCharArray(), null, null, widget);
    }

}
