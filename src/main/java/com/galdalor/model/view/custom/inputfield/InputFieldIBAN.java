/*
 * Turns the edit text into an IBAN entry field that reformats input as it is typed and validates
 * it. On every edit, IBANFormatterTextWatcher removes whitespace, cuts the text to 34 characters,
 * uppercases it and writes it back through IbanUtil. isIBANValid checks the length, then a regex
 * shape, then the mod-97 checksum. updateErrorState shows or clears the error on focus loss and on
 * setText. It runs during typing only when the field already held text as focus was gained; the
 * focus listener and the watcher share the checkIBANDuringTypingEnabled flag for this.
 */
package com.galdalor.model.view.custom.inputfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.R;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.util.IbanUtil;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class InputFieldIBAN extends InputField {

    /**
     * Static, so every instance shares one table; each constructor refills it with the same 26
     * entries, so the refill changes nothing.
     */
    private static final HashMap<Character, Integer> IBAN_CHARS_MAPPING_TABLE = new HashMap<>();

    private static final int IBAN_MAX_LENGTH = 34;

    private static final int IBAN_MIN_LENGTH = 15;

    /**
     * The regex requires two letters, two digits, four alphanumerics, seven digits and at most 16
     * more alphanumerics, so a match is 15 to 31 characters long.
     */
    private static final Pattern IBAN_PATTERN = Pattern.compile("[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{4}[0-9]{7}[a-zA-Z0-9]{0,16}");

    boolean checkIBANDuringTypingEnabled = false;

    public InputFieldIBAN(Context context) {
        this(context, null);
    }

    public InputFieldIBAN(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isIBANValid looks up letters in this table, so it has to be filled before any validation
        // runs.
        initIBANMappingTable();
    }

    // Maps the letters A-Z to the numbers 10-35 used by the IBAN checksum
    private void initIBANMappingTable() {
        int value = 10;
        for (char c = 'A'; c <= 'Z'; c++) {
            IBAN_CHARS_MAPPING_TABLE.put(c, value++);
        }
    }

    final void updateErrorState() {
        // This flag is true whenever the field holds any text, so an empty field never shows the
        // error.
        boolean isIBANInvalid = !TextUtils.isEmpty(Objects.requireNonNull(editText.getText()).toString());

        if (isIBANValid() || !isIBANInvalid) {
            setError(null);
        } else {
            final String iBanInvalidError = getContext().getString(R.string.payments_form_please_insert_a_valid_iban);
            setError(iBanInvalidError);
        }
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs) {
        super.init(context, attrs);
        setOnFocusChangeListener(new OnIBANFocusChangeListener());
        editText.addTextChangedListener(new IBANFormatterTextWatcher());
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setAllCaps(true);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /**
     * Validate IBAN number
     */
    public boolean isIBANValid() {
        boolean isIBANValid = false;
        final String ibanNumberNoSpaces = StringUtils.deleteWhitespace(Objects.requireNonNull(editText.getText()).toString());

        if (ibanNumberNoSpaces.length() < IBAN_MIN_LENGTH || ibanNumberNoSpaces.length() > IBAN_MAX_LENGTH) {
            return false;
        }

        if (IBAN_PATTERN.matcher(ibanNumberNoSpaces).matches()) {
            // Moving the first four characters to the end turns "AB12CDEF..." into "CDEF...AB12"
            // before the digits are built.
            final String ibanRearranged = ibanNumberNoSpaces.substring(4) + ibanNumberNoSpaces.substring(0, 4);
            final StringBuilder sb = new StringBuilder();
            for (char c : ibanRearranged.toUpperCase(Locale.ROOT).toCharArray()) {
                if ((c >= '0') && (c <= '9')) {
                    sb.append(c);
                } else if ('A' <= c && c <= 'Z') {
                    // Each letter becomes two digits (A is 10, B is 11), so "AB12" becomes
                    // "101112".
                    sb.append(IBAN_CHARS_MAPPING_TABLE.get(c));
                } else {
                    // Any other character fails the check; lowercase letters count as uppercase.
                    return false;
                }
            }
            final String ibanMixed = sb.toString();
            // BigInteger holds the whole digit string, which is longer than any long can store;
            // the IBAN passes only when the remainder is exactly 1.
            isIBANValid = new BigInteger(ibanMixed).mod(BigInteger.valueOf(97)).intValue() == 1;
        }
        return isIBANValid;
    }

    @Override
    public void setText(@NonNull String text) {
        super.setText(text);
        updateErrorState();
    }

    public final class IBANFormatterTextWatcher extends AfterTextChangedListener {

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher detaches itself so that its own setText below does not call it again; it
            // reattaches afterwards.
            editText.removeTextChangedListener(this);
            String ibanNumberNoSpaces = StringUtils.deleteWhitespace(editable.toString());
            if (ibanNumberNoSpaces.length() > IBAN_MAX_LENGTH) {
                ibanNumberNoSpaces = ibanNumberNoSpaces.substring(0, IBAN_MAX_LENGTH);
            }
            // Live error checks run only after a focus gain that found text already in the field.
            if (checkIBANDuringTypingEnabled) {
                updateErrorState();
            }
            editText.setText(IbanUtil.formatIBANCodeString(ibanNumberNoSpaces.toUpperCase()));
            editText.addTextChangedListener(this);
            // Reformatting moves the cursor, so it is put back at the end of the text.
            editText.setSelection(Objects.requireNonNull(editText.getText()).length());
        }
    }

    public final class OnIBANFocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The flag keeps this value until the next focus gain; a field that starts empty
                // shows no error until it loses focus.
                checkIBANDuringTypingEnabled = !TextUtils.isEmpty(Objects.requireNonNull(editText.getText()).toString());
            } else {
                updateErrorState();
            }
        }
    }
}
