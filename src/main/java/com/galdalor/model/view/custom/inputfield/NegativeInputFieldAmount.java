/*
 * Extends the amount field to accept negative values down to -1e9. It keeps '-' when it strips
 * characters, switches to signed numeric input, and replaces the parent's text watcher with one
 * that also clears the field when it reads "0,0". Text color changes and the parent's initial zero
 * text are turned off here; the field shows a hint instead. The parent constructor runs first, and
 * then init() replaces its watcher and limits.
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

public class NegativeInputFieldAmount extends InputFieldAmount {

    private static final double DEFAULT_MIN_AMOUNT = -1e9;

    private static final String NEGATIVE_PREFIX = "-";

    static final String TAG = NegativeInputFieldAmount.class.getSimpleName();

    public NegativeInputFieldAmount(Context context) {
        super(context);
        init();
    }

    public NegativeInputFieldAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This runs after the parent constructor, so it overwrites the limits, the pattern and the
     * watcher that the parent has already set up.
     */
    private void init() {
        minValue = BigDecimal.valueOf(DEFAULT_MIN_AMOUNT);
        nonDecimalDigits = Pattern.compile("[^\\d" + DECIMAL_SEPARATOR + GROUPING_SEPARATOR + NEGATIVE_PREFIX + "]");
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL |
            InputType.TYPE_NUMBER_FLAG_SIGNED);
        // If the parent's watcher stayed attached, both watchers would react to every edit.
        if (currencyAmountFormatterTextWatcher != null) {
            editText.removeTextChangedListener(currencyAmountFormatterTextWatcher);
        }
        currencyAmountFormatterTextWatcher = new CurrencyNegativeAmountFormatterTextWatcher();
        editText.addTextChangedListener(currencyAmountFormatterTextWatcher);
    }


    @Override
    public void changeTextColor(int color) {
        //this method should do nothing for the amount field on input date receiving Amount for display
    }


    @Override
    public BigDecimal getAmount() {
        // With Italian symbols '.' groups digits and ',' marks decimals, so "-1.234,50" parses to
        // -1234.50.
        DecimalFormat bigDecimalFormatter = (DecimalFormat) NumberFormat.getInstance(Locale.ITALY);
        bigDecimalFormatter.setParseBigDecimal(true);
        try {
            return (BigDecimal) bigDecimalFormatter.parse(Objects.requireNonNull(editText.getText()).toString());
        } catch (ParseException e) {
            BBLogger.error(TAG, e, e.getLocalizedMessage());
            // A failed parse returns this fixed value instead of the parent's zero.
            return BigDecimal.valueOf(-1.111111111e9);
        }
    }

    @Override
    public void initializeWithCurrency(Currency currency) {
        getCurrencyFormat().setCurrency(currency);
        setIcon(InputFieldAmount.getResourceFor(currency));
        setEnabled(true);
        editText.setHint(getContext().getString(R.string.set_amount));
    }

    @Override
    public void setAmount(@NonNull BigDecimal amount) {
        if (amount.compareTo(maxValue) > 0 || amount.compareTo(minValue) < 0) {
            throw new IllegalArgumentException(
                "Value " + amount.toString() + " is greater than maximum allowed amount or is less than minimum allowed amount " + maxValue);
        }
        editText.removeTextChangedListener(currencyAmountFormatterTextWatcher);
        final String amountInputValue = getCurrencyFormat().format(amount);
        final String amountWithoutMask = nonDecimalDigits.matcher(amountInputValue).replaceAll("");
        // updateTextAndColor is overridden below to only set the text, so no recoloring happens
        // here.
        updateTextAndColor(amountWithoutMask);
        editText.addTextChangedListener(currencyAmountFormatterTextWatcher);
    }

    @Override
    public void updateTextAndColor(String text) {
        editText.setText(text);
    }

    @Override
    public void setTextColor() {
        //this method should do nothing for the amount field on input date receiving Amount for display
    }

    public final class CurrencyNegativeAmountFormatterTextWatcher extends CurrencyAmountFormatterTextWatcher {

        /**
         * This field hides the parent watcher's private field of the same name; moveDecimalPoint
         * gets the value as an argument.
         */
        String textBeforeChange;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            textBeforeChange = nonDecimalDigits.matcher(charSequence.toString()).replaceAll("");
        }

        @Override
        public void afterTextChanged(Editable editableText) {
            if (editableText.toString().equals("0,0")) {
                // The listener is still attached, so this re-enters afterTextChanged with empty
                // text; the empty string fails to parse and is only logged, so the field stays
                // empty.
                editText.setText("");
            } else {
                String afterTextChange = nonDecimalDigits.matcher(editableText.toString()).replaceAll("");
                try {
                    BigDecimal parsed = moveDecimalPoint(textBeforeChange, afterTextChange);

                    if (parsed.compareTo(maxValue) <= 0 && parsed.compareTo(minValue) >= 0) {
                        setAmount(parsed);
                    } else {
                        // A value outside minValue..maxValue restores the stripped previous text,
                        // with the watcher detached so that the restore is not handled again.
                        editText.removeTextChangedListener(this);
                        editText.setText(textBeforeChange);
                        editText.addTextChangedListener(this);
                    }
                    setTextColor();
                } catch (ParseException e) {
                    BBLogger.error(TAG, "Unable to parse amount value! " + e.getMessage());
                }
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
            }
            // The callback runs on every path, including the "0,0" clearing branch.
            if (mListener != null) {
                mListener.doAfterTextIsChanged();
            }
        }
    }
}
