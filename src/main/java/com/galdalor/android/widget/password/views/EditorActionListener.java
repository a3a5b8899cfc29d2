/*
 * Submits the login form from the keyboard's Done action on the password field by clicking the
 * widget's login button, but only while that button is enabled.
 */
package com.galdalor.android.widget.password.views;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galdalor.android.widget.password.R;

/**
 * Click listener for the soft keyboard's action
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    final DefaultPasswordWidgetView widget;

    EditorActionListener(final DefaultPasswordWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if ((v.getId() == R.id.editPassword) && (actionId == EditorInfo.IME_ACTION_DONE) && widget.buttonLogin.isEnabled()) {
            widget.buttonLogin.performClick();
        }

        // Returns true for every action, including ones that did not submit, so the default editor
        // handling never runs.
        return true;
    }

}
