/*
 * An amount entry field that holds its text as bare digits with '.' and ',' separators. A
 * replacement text watcher turns each edit into a BigDecimal. If the value is outside
 * minValue..maxValue, the watcher puts the previous text back; otherwise it rewrites the field
 * through setAmount. setAmount and the watcher both detach the watcher around setText, so their
 * own writes do not trigger it again. getAmount reads the text back using Italian number
 * conventions.
 */
package com.galdalor.model.view.custom.inputfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class PositiveInputFieldAmount extends InputFieldAmount {

    static final String TAG = PositiveInputFieldAmount.class.getSimpleName();

    public PositiveInputFieldAmount(Context context) {
        super(context);
        init();
    }

    public PositiveInputFieldAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Keeps only digits, '.' and ','. Currency symbols, spaces and a minus sign are all
        // stripped, so "-12,50 EUR" becomes "12,50".
        nonDecimalDigits = Pattern.compile("[^\\d.,]");
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Detaches any watcher the superclass installed, so only the replacement added below
        // reacts to edits.
        if (currencyAmountFormatterTextWatcher != null) {
            editText.removeTextChangedListener(currencyAmountFormatterTextWatcher);
        }
        currencyAmountFormatterTextWatcher = new CurrencyNegativeAmountFormatterTextWatcher();
        editText.addTextChangedListener(currencyAmountFormatterTextWatcher);
    }

    @Override
    public void initializeWithCurrency(Currency currency) {
        getCurrencyFormat().setCurrency(currency);
        setIcon(getResourceFor(currency));
        setEnabled(true);
        editText.setHint(getContext().getString(R.string.set_amount));
    }

    @Override
    public BigDecimal getAmount() {
        // The Italian format reads ',' as the decimal separator and '.' as grouping, so "1.234,5"
        // parses to 1234.5. setParseBigDecimal makes parse return a BigDecimal rather than a Long
        // or Double.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ITALY);
        decimalFormat.setParseBigDecimal(true);
        try {
            return (BigDecimal) decimalFormat.parse(Objects.requireNonNull(editText.getText()).toString());
        } catch (ParseException e) {
            // Text that cannot be parsed, including an empty field, yields a fixed negative value
            // instead of throwing.
            BBLogger.error(TAG, e, e.getLocalizedMessage());
            return BigDecimal.valueOf(-1111111111.0);
        }
    }

    @Override
    public void setAmount(@NonNull BigDecimal amount) {
        // Both bounds are inclusive, so a value equal to maxValue or minValue is accepted.
        if (amount.compareTo(maxValue) > 0 || amount.compareTo(minValue) < 0) {
            throw new IllegalArgumentException("Value " + amount.toString() + " is greater than maximum allowed amount or is less than minimum allowed amount " + maxValue);
        } else {
            // Detaching the watcher stops setText from re-entering afterTextChanged, which itself
            // calls setAmount.
            editText.removeTextChangedListener(currencyAmountFormatterTextWatcher);
            String amountString = getCurrencyFormat().format(amount);
            updateTextAndColor(nonDecimalDigits.matcher(amountString).replaceAll(""));
            editText.addTextChangedListener(currencyAmountFormatterTextWatcher);
        }
    }

    @Override
    public void updateTextAndColor(String string) {
        editText.setText(string);
    }

    /**
     * Left empty, so the setTextColor call in the watcher changes nothing for this field.
     */
    @Override
    public void setTextColor() {

    }

    @Override
    public void changeTextColor(int color) {

    }

    final class CurrencyNegativeAmountFormatterTextWatcher extends CurrencyAmountFormatterTextWatcher {
        String textBeforeChange;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the filtered text before the edit. It is used to compute the new amount
            // and to restore the field when the result is out of range.
            textBeforeChange = nonDecimalDigits.matcher(s.toString()).replaceAll("");
        }

        @Override
        public void afterTextChanged(Editable input) {

            // The exact text "0,0" empties the field instead of showing a zero, so the hint set in
            // initializeWithCurrency appears again.
            if (input.toString().equals("0,0")) {
                editText.setText("");
            } else {
                String string = input.toString();

                string = nonDecimalDigits.matcher(string).replaceAll("");

                try {
                    BigDecimal amount = moveDecimalPoint(textBeforeChange, string);
                    if (amount.compareTo(maxValue) > 0 || amount.compareTo(minValue) < 0) {
                        // Restores the previous text with this watcher detached, so the restore
                        // itself is not validated again.
                        editText.removeTextChangedListener(this);
                        editText.setText(textBeforeChange);
                        editText.addTextChangedListener(this);
                    } else {
                        setAmount(amount);
                    }

                    setTextColor();
                } catch (ParseException e) {
                    BBLogger.error(TAG, "Unable to parse amount value! " + e.getMessage());
                }

                // Runs after either branch and after a parse failure, keeping the cursor at the
                // end of whatever text is now shown.
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
            }

            // The listener is notified on every change, including the "0,0" clear and rejected
            // edits.
            if (mListener != null) {
                mListener.doAfterTextIsChanged();
            }
        }
    }
}
