package com.galdalor.model.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Custom {@link TextWatcher} with default empty implementation for methods which are not mandatory.
 *
 */
public abstract class OnTextChangedListener implements TextWatcher {

    /**
     * Leaves only onTextChanged for subclasses to implement.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
