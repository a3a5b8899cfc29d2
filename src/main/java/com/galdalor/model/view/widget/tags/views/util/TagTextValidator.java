/*
 * Accepts tag text only when it is neither null nor empty, so whitespace-only text still passes.
 */
package com.galdalor.model.view.widget.tags.views.util;

import android.text.TextUtils;

import com.galdalor.model.util.validator.TextValidator;

/**
 * Text Validator for transaction data.
 */
public final class TagTextValidator implements TextValidator {

    @Override
    public boolean validate(String data) {
        return !TextUtils.isEmpty(data);
    }
}
