package com.galdalor.android.widget.passcode.views.util;

import android.text.TextWatcher;

/**
 * TextWatcher that only reacts to the final text: subclasses implement afterTextChanged.
 */
public abstract class AfterTextChanged implements TextWatcher {

    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
    }
}
