package com.galdalor.model.util;

import android.text.TextWatcher;

/**
 * TextWatcher with empty beforeTextChanged and onTextChanged, so subclasses only need to handle the final string
 * in afterTextChanged.
 */
public abstract class AfterTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
    }

    /**
     * Final and empty, so subclasses can't react here. beforeTextChanged can still be overridden.
     */
    @Override
    public final void onTextChanged(final CharSequence s, int start, int before, int count) {}
}
