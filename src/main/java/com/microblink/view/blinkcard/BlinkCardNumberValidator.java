/*
 * Watches edits to a card-number text field, keeps spaces at the positions the detected issuer's
 * format marks as separators, and reports a validation state after each edit. beforeTextChanged
 * records whether the coming edit only removes text, and afterTextChanged reads that flag to
 * decide whether to add or drop separators. When the issuer detected from the typed digits
 * changes, the whole text is rewritten with the new format and the method returns without
 * validating. The format field is shared with reformatValue, which also updates it.
 */
package com.microblink.view.blinkcard;

import android.text.Editable;

import com.microblink.entities.recognizers.blinkcard.BlinkCardUtils;
import com.microblink.entities.recognizers.blinkcard.Issuer;

/**
 * <p>
 * Concrete implementation of field validator for BlinkCard's card number which makes sure card number is valid.
 * </p>
 */
public final class BlinkCardNumberValidator implements FieldValidator {

    private ValidationStateListener listener;
    /**
     * True when the pending edit inserts no characters (a deletion), as set in beforeTextChanged.
     */
    private boolean deleting = false;
    private boolean selfChanging = false;
    private CardNumberFormat format;

    public BlinkCardNumberValidator() {
        format = new CardNumberFormat();
    }

    public static Issuer determineIssuer(final String text) {
        return BlinkCardUtils.determineIssuerFromCardNumberPrefix(text.replaceAll(" ", ""));
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // ignore recursive afterTextChanged calls
        if (selfChanging) {
            // Makes the callback raised by this validator's own rewrite return at once, then
            // clears itself.
            selfChanging = false;
            return;
        }

        CardNumberFormat newFormat = CardNumberFormat.forIssuer(determineIssuer(s.toString()));
        if (format != newFormat) {
            format = newFormat;
            selfChanging = true;
            String reformatted = reformatValue(s.toString());
            s.clear();
            s.append(reformatted);
            return;
        }

        final int len = s.length();
        if (len > 0) {
            final char c = s.charAt(len - 1);
            final boolean isDigit = Character.isDigit(c);
            // If index 4 were a separator position, typing "12345" leaves '5' there, so it becomes
            // "1234 5"; when deleting, a trailing separator is removed instead.
            if (format.isSeparatorPosition(len - 1)) {
                if (deleting) {
                    s.delete(len - 1, len);
                } else if (c != ' ') {
                    s.delete(len - 1, len);
                    // a digit typed where a separator belongs is moved behind an inserted space
                    if (isDigit) {
                        s.append(" ").append(c);
                    }
                }
            } else {
                if (format.isSeparatorPosition(len)) {
                    // Appending the space right after a typed digit puts the next digit after the
                    // separator.
                    if (!deleting) {
                        s.append(" ");
                    }
                } else {
                    // Any non-digit typed in a digit position is dropped.
                    if (!isDigit) {
                        s.delete(len - 1, len);
                    }
                }
            }
        }

        FieldValidationState state = validate(s.toString());
        if (listener != null) {
            // Every state is reported to the registered listener, if any.
            listener.onValidationStateUpdate(state);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        deleting = after == 0;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public String reformatValue(final String value) {
        // Updating format here keeps afterTextChanged from seeing an issuer change for text that
        // was already reformatted.
        CardNumberFormat newFormat = CardNumberFormat.forIssuer(BlinkCardUtils.determineIssuerFromCardNumberPrefix(value.replaceAll(" ", "")));
        if (format != newFormat) {
            format = newFormat;
        }
        return format.format(value);
    }

    @Override
    public void registerListener(final ValidationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public FieldValidationState validate(final String value) {
        return BlinkCardUtils.isValidCardNumber(value) ? FieldValidationState.VALID : FieldValidationState.INVALID_CARD_NUMBER;
    }
}
