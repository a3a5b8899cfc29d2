package com.galdalor.model.util;

import android.text.TextWatcher;

/**
 * TextWatcher with an empty onTextChanged; subclasses handle beforeTextChanged and afterTextChanged.
 */
public abstract class BeforeAndAfterTextChangedListener implements TextWatcher {
    /**
     * Final and empty, so subclasses can't override it.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
