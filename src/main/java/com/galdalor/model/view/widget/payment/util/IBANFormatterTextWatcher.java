/*
 * Reformats an IBAN field as the user types. After each change it strips whitespace, cuts the text
 * to 34 characters, upper-cases it, regroups it through IbanUtil and puts the caret back.
 * beforeTextChanged records where the edit lands in the shared cursor fields, and afterTextChanged
 * reads them after setText has reset the caret.
 */
package com.galdalor.model.view.widget.payment.util;

import android.text.Editable;
import android.widget.EditText;

import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.util.IbanUtil;

import org.apache.commons.lang3.StringUtils;

public final class IBANFormatterTextWatcher extends AfterTextChangedListener {

    /**
     * 34 is the longest IBAN the ISO 13616 standard allows.
     */
    private static final int IBAN_MAX_LENGTH = 34;

    private final EditText field;

    private int cursorPosition = 0;
    private int cursorStartPosition = 0;
    private int cursorEndPosition = 0;
    private boolean checkIBANDuringTypingEnabled = false;


    public IBANFormatterTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is detached while setText runs; otherwise the rewrite would call this
        // watcher again and recurse.
        field.removeTextChangedListener(this);

        String originalText = StringUtils.deleteWhitespace(s.toString());
        if (originalText.length() > IBAN_MAX_LENGTH) {
            originalText = originalText.substring(0, IBAN_MAX_LENGTH);
        }

        // When enabled, the check clears any error shown on the field before it is reformatted.
        if (checkIBANDuringTypingEnabled) {
            updateErrorState();
        }

        field.setText(IbanUtil.formatIBANCodeString(originalText.toUpperCase()));

        field.addTextChangedListener(this);

        if (cursorPosition < field.getText().length()) {
            // A deletion at index 0 leaves start and after both 0, and beforeTextChanged has
            // bumped 0 to 1, so the caret is reset to the start.
            if (cursorStartPosition == 0 && cursorEndPosition == 0) {
                cursorPosition = 0;
            }
            field.setSelection(cursorPosition);
        } else {
            field.setSelection(field.getText().length());
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        super.beforeTextChanged(s, start, count, after);

        // The caret goes after the inserted text, and a position on a multiple of 5 is moved one
        // on. For example, typing one character at start 3 gives 4, while one typed at start 4
        // gives 5, which becomes 6.
        cursorPosition = start + after;
        cursorStartPosition = start;
        cursorEndPosition = after;

        if (cursorPosition % 5 == 0) {
            cursorPosition++;
        }
    }

    public void setCheckIBANDuringTypingEnabled(boolean checkIBANDuringTypingEnabled) {
        this.checkIBANDuringTypingEnabled = checkIBANDuringTypingEnabled;
    }

    public void updateErrorState() {
        field.setError(null);
    }
}
