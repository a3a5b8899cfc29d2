/*
 * Shows an integer currency amount in an edit field as the currency symbol followed by
 * locale-grouped digits, such as "$1,234". After each edit a text watcher keeps only digits and
 * grouping separators and parses them as an integer. It then rewrites the field through setAmount,
 * which detaches the watcher while it sets the text. getAmount reads the value back by dropping
 * every non-digit character. The constructor caps input length from the formatted width of one
 * billion and moves the cursor to the end on each click.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.util.CurrencyConverter;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class CurrencyPrefixedEditText extends AppCompatEditText {
    /**
     * Only its formatted width is used, to size the length filter.
     */
    private static final int MAX_LENGTH_FORMAT = 1_000_000_000;
    @Nullable
    private NumberFormat numberFormat;

    @Nullable
    private Currency currency;

    private final String groupingSeparator = Character.toString(DecimalFormatSymbols.getInstance(Locale.getDefault()).getGroupingSeparator());

    /**
     * Matches any character that is neither a digit nor the default locale's grouping separator,
     * so replaceAll with it keeps digits and separators only.
     */
    private final Pattern nonDecimalDigits = Pattern.compile("[^\\d" + groupingSeparator + "]");
    private final CurrencyAmountFormatterTextWatcher currencyAmountFormatterTextWatcher = new CurrencyAmountFormatterTextWatcher();

    private static final String TAG = CurrencyPrefixedEditText.class.getSimpleName();

    public CurrencyPrefixedEditText(Context context) {
        this(context, null);
    }

    public CurrencyPrefixedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyPrefixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);

        addTextChangedListener(currencyAmountFormatterTextWatcher);

        // Long-press and text selection are turned off, and a click sends the cursor to the end.
        setLongClickable(false);
        setTextIsSelectable(false);

        setCurrency(Currency.getInstance(CurrencyConverter.getDefaultCurrencyCode()));

        setOnClickListener(this::moveCursorToEnd);

        // Maximum input length: the formatted max value (digits and grouping separators) plus the currency symbol
        String formattedMaxValue = getNumberFormat().format(MAX_LENGTH_FORMAT);
        int currencyLength = CurrencyConverter.getDefaultCurrencySymbol().length();
        // With ',' grouping and a one-character symbol, "1,000,000,000" keeps 13 characters, so
        // the limit is 13 + 1 = 14.
        int length = nonDecimalDigits.matcher(formattedMaxValue).replaceAll("").length() + currencyLength;

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Created on first use and then reused; integer-only parsing makes the watcher's parse stop at
     * any decimal separator.
     */
    private NumberFormat getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance(Locale.getDefault());
            numberFormat.setParseIntegerOnly(true);
        }

        return numberFormat;
    }

    private void moveCursorToEnd(View view) {
        setSelection(getText().length());
    }

    /**
     * A null currency is ignored and the earlier one is kept.
     */
    private void setCurrency(@Nullable Currency currency) {
        if (currency == null) {
            return;
        }

        this.currency = currency;
    }

    /**
     * Every non-digit, including the symbol and the separators, is removed: "$1,234" gives 1234
     * and empty text gives 0.
     */
    public Long getAmount() {
        Editable editable = getText();
        Objects.requireNonNull(editable);

        String text = editable.toString().replaceAll(
                "[\\D.]", "");
        return text.isEmpty() ? 0L : Long.parseLong(text);
    }

    public void setAmount(@NonNull Long amount) {
        // Detaching the watcher keeps setText from calling afterTextChanged again and recursing;
        // it is reattached at the end.
        removeTextChangedListener(currencyAmountFormatterTextWatcher);

        String formattedAmount = getNumberFormat().format(amount);
        // The formatted number is filtered to digits and separators before the symbol is prefixed,
        // so with ',' grouping 1234 becomes "$1,234".
        String formattedValue = String.format("%s%s",
                Objects.requireNonNull(currency).getSymbol(),
                nonDecimalDigits.matcher(formattedAmount).replaceAll(""));

        setText(formattedValue);
        setSelection(Objects.requireNonNull(getText()).length());

        addTextChangedListener(currencyAmountFormatterTextWatcher);
    }

    public final class CurrencyAmountFormatterTextWatcher extends AfterTextChangedListener {
        @Override
        public void afterTextChanged(Editable editable) {
            // Stripping removes the prefixed symbol; if the field was emptied, the amount is taken
            // as zero and rewritten as the symbol plus "0".
            String amountText = nonDecimalDigits.matcher(editable.toString()).replaceAll("");
            if (amountText.isEmpty()) {
                amountText = BigDecimal.ZERO.toString();
            }

            try {
                // parseObject reads "1,234" as 1234, and its string form becomes the Long; on
                // ParseException the error is logged and the text stays as typed.
                Long parsedAmount = Long.valueOf(getNumberFormat().parseObject(amountText).toString());
                setAmount(parsedAmount);
            } catch (ParseException e) {
                BBLogger.error(TAG, "Unable to parse amount value! " + e.getMessage());
            }

            // Runs whether or not parsing succeeded and leaves the cursor after the last
            // character.
            int cursorPosition = getText() != null ? getText().length() : 0;
            setSelection(cursorPosition);
        }
    }
}
