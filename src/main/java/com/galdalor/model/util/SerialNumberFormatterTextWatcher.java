/*
 * Reformats a serial-number field after each edit. It strips dashes, caps the text at ten
 * characters, uppercases it, and lets SerialNumberUtil put a dash after the fifth character, then
 * moves the cursor to the end.
 */
package com.galdalor.model.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * When already something in text field and press backspace then we remove "-" and after that only last char in string
 */

public final class SerialNumberFormatterTextWatcher extends AfterTextChangedListener {

    private static final int MAX_LENGTH = 10;

    private Boolean isDash;

    private EditText field;

    public SerialNumberFormatterTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The listener is detached during setText so the rewrite does not re-enter this method,
        // and it is reattached afterwards.
        field.removeTextChangedListener(this);

        String valueString = editable.toString();
        // If backspace deletes the dash from "ABCDE-" and leaves "ABCDE", isDash makes this drop
        // the fifth character too, giving "ABCD". The delete then removes real input instead of
        // having the dash put straight back.
        if (valueString.length() == 5) {
            valueString = isDash ? valueString.substring(0, 4) : valueString;
        }
        valueString = valueString.replace("-", "");
        if (valueString.length() > MAX_LENGTH) {
            valueString = valueString.substring(0, MAX_LENGTH);
        }
        updateErrorState();

        field.setText(SerialNumberUtil.formatSerialNumberString(valueString.toUpperCase()));

        field.addTextChangedListener(this);
        field.setSelection(field.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        String lastChar = sequence.toString().length() == 6
                ? sequence.toString().substring(5, 6) : "";
        // Records whether the text before the edit was six characters ending in a dash.
        isDash = sequence.toString().length() == 6 && lastChar.equals("-");
    }

    private void updateErrorState() {
        field.setError(null);
    }
}
