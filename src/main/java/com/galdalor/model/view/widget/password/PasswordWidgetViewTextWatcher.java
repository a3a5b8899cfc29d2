/*
 * Runs after each edit in either widget field and sets the login button to enabled green or
 * disabled grey from the widget's isValid.
 */
package com.galdalor.model.view.widget.password;

import android.text.Editable;

import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;

final class PasswordWidgetViewTextWatcher extends AfterTextChangedListener {
    final PasswordWidgetView widget;

    public PasswordWidgetViewTextWatcher(PasswordWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the update while loading, so an edit cannot take the button out of its progress
        // state. hideProgress sets the state again once authentication ends.
        if (!widget.buttonLogin.isLoading()) {
            widget.buttonLogin.setState(widget.isValid() ? ButtonState.ENABLED : ButtonState.DISABLED);
            widget.buttonLogin.colorButton(widget.isValid() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY_GREY);
        }
    }
}
