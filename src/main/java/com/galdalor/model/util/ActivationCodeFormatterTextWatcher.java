package com.galdalor.model.util;

import android.text.Editable;
import android.widget.EditText;

public final class ActivationCodeFormatterTextWatcher extends AfterTextChangedListener {

    private final EditText field;
    static private final int MAX_LENGTH = 16;
    /**
     * Set in beforeTextChanged, which the framework calls before every afterTextChanged. True when
     * the text before the edit was 5, 10 or 15 chars and ended in a dash.
     */
    private Boolean isDash;

    /**
     * Creator of the class
     *
     * @param field the EditText we want to installed the watcher
     */
    public ActivationCodeFormatterTextWatcher(final EditText field) {
        this.field = field;
    }

    // Clear errors shown on the field
    private void updateErrorState() {
        this.field.setError(null);
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Swap out listeners to avoid side effects
        // such as grow stacks while the listener mutates
        // the object it is listening to
        this.field.removeTextChangedListener(this);
        String original = s.toString();

        final int length = original.length();

        // Length 4, 9 or 14 after text that ended in a dash means backspace removed only the dash.
        // The character before it is dropped too. Example: "ABCD-" becomes "ABCD" after backspace,
        // trimmed here to "ABC".
        if (length == 4 && isDash) {
            original = original.substring(0, 3);
        } else if (length == 9 && isDash) {
            original = original.substring(0, 8);
        } else if (length == 14 && isDash) {
            original = original.substring(0, 13);
        }

        // Dashes are stripped and the code is capped at 16 characters (four groups of four) before
        // the dashes are put back.
        original = original.replace("-", "");
        if (original.length() > MAX_LENGTH) {
            original = original.substring(0, MAX_LENGTH);
        }

        updateErrorState();

        // The listener was removed above, so this setText doesn't call afterTextChanged again.
        this.field.setText(ActivationCodeUtil.formatActivationCodeString(original.toUpperCase()));
        this.field.addTextChangedListener(this);
        // Moves the cursor to the end, because setText resets its position.
        this.field.setSelection(this.field.getText().length());

    }

    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
        int length = s.toString().length();
        String last = "";

        if (length == 5) {
            last = s.toString().substring(4, 5);
        } else if (length == 10) {
            last = s.toString().substring(9, 10);
        } else if (length == 15) {
            last = s.toString().substring(14, 15);

        }

        // A dash at 5, 10 or 15 chars can only be one the formatter inserted.
        isDash = (length == 5 || length == 10 || length == 15) && last.equals("-");

    }
}
