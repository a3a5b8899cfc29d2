/*
 * Edits an integer currency amount like the prefixed variant, but puts the currency symbol after
 * the digits, such as "1,234" followed by the symbol, and formats with the locale from
 * AppConstants. After each edit the watcher keeps only digits and grouping separators, parses them
 * as an integer and rewrites the field through setAmount, which detaches the watcher while setting
 * text. Every cursor placement is the text length minus CURRENCY_LENGTH, and onSelectionChanged
 * forces any other selection back there, so typing lands before the suffix. getAmount,
 * isPositiveCurrencyValue and toAmount read the value by stripping non-digits.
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

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.util.CurrencyConverter;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Objects;
import java.util.regex.Pattern;

public final class CurrencySuffixedEditText extends AppCompatEditText {
    private static final String TAG = CurrencySuffixedEditText.class.getSimpleName();
    private static final int MAX_LENGTH_FORMAT = 1_000_000_000;

    /**
     * Length of CurrencyConverter's default symbol, used as the fixed offset of the cursor from
     * the end of the text.
     */
    private static final int CURRENCY_LENGTH = CurrencyConverter.getDefaultCurrencySymbol().length();

    private final String groupingSeparator = Character.toString(DecimalFormatSymbols.getInstance(AppConstants.getLocale()).getGroupingSeparator());
    @Nullable
    private NumberFormat numberFormat;
    @Nullable
    private Currency currency;

    /**
     * Matches any character that is neither a digit nor the locale's grouping separator;
     * replaceAll with it keeps digits and separators.
     */
    private final Pattern nonDecimalDigits = Pattern.compile("[^\\d" + groupingSeparator + "]");
    private final CurrencyAmountFormatterTextWatcher currencyAmountFormatterTextWatcher = new CurrencyAmountFormatterTextWatcher();

    public CurrencySuffixedEditText(Context context) {
        this(context, null);
    }

    public CurrencySuffixedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencySuffixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Phone-class keypad; the watcher then removes any character that is neither a digit nor a
        // grouping separator.
        setInputType(InputType.TYPE_CLASS_PHONE);

        addTextChangedListener(currencyAmountFormatterTextWatcher);

        setLongClickable(false);
        setTextIsSelectable(false);

        setCurrency(Currency.getInstance(CurrencyConverter.getDefaultCurrencyCode()));

        setOnClickListener(this::moveCursorBeforeCurrency);

        // Maximum input length: the formatted max value (digits and grouping separators) plus the currency symbol
        String formattedMaxValue = getNumberFormat().format(MAX_LENGTH_FORMAT);
        // With ',' grouping and a one-character symbol, the limit is 13 + 1 = 14 characters.
        int length = nonDecimalDigits.matcher(formattedMaxValue).replaceAll("").length() + CurrencyConverter.getDefaultCurrencySymbol().length();

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

    }

    private NumberFormat getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance(AppConstants.getLocale());
            numberFormat.setParseIntegerOnly(true);
        }

        return numberFormat;
    }

    private void moveCursorBeforeCurrency(View view) {
        // For "1,234" plus a one-character symbol, the length is 6, so the cursor goes to position
        // 5, just before the suffix.
        setSelection(Objects.requireNonNull(getText()).length() - CURRENCY_LENGTH);
    }

    private void setCurrency(@Nullable Currency currency) {
        if (currency == null) {
            return;
        }

        this.currency = currency;
    }

    /**
     * All non-digits, the suffix included, are removed; empty text reads as 0.
     */
    public Long getAmount() {
        Editable editable = getText();
        Objects.requireNonNull(editable);

        String text = editable.toString().replaceAll(
                "[\\D.]", "");
        return text.isEmpty() ? 0L : Long.parseLong(text);
    }

    /**
     * True only for amounts above zero, so an empty or zero field gives false.
     */
    public boolean isPositiveCurrencyValue() {
        return getAmount() > 0;
    }

    // Keeps the cursor pinned right before the currency suffix
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        // Empty text skips the pinning and goes straight to super.
        if (text != null && text.length() != 0) {
            // Any selection other than a collapsed cursor just before the suffix is replaced.
            // setSelection re-enters this method with the allowed position, which then reaches
            // super, and the return keeps super from seeing the rejected range.
            if (selStart != text.length() - CURRENCY_LENGTH
                    || selEnd != text.length() - CURRENCY_LENGTH) {
                setSelection(text.length() - CURRENCY_LENGTH, text.length() - CURRENCY_LENGTH);
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    public void setAmount(@NonNull Long amount) {
        // Detached so setText does not re-trigger afterTextChanged; the selection set afterwards
        // also passes through onSelectionChanged.
        removeTextChangedListener(currencyAmountFormatterTextWatcher);

        String formattedAmount = getNumberFormat().format(amount);
        // Digits and separators come first, then the symbol, so 1234 becomes "1,234" followed by
        // the symbol.
        String formattedValue = String.format("%s%s",
                nonDecimalDigits.matcher(formattedAmount).replaceAll(""),
                Objects.requireNonNull(currency).getSymbol());

        setText(formattedValue);
        setSelection(Objects.requireNonNull(getText()).length() - CURRENCY_LENGTH);

        addTextChangedListener(currencyAmountFormatterTextWatcher);
    }

    public void setColor(int colorId) {
        // colorId is a color resource id, resolved here to a color value.
        setTextColor(getContext().getResources().getColor(colorId));
    }

    public Amount toAmount() {
        // The integer amount becomes a BigDecimal with scale 0 and is paired with the currency's
        // ISO 4217 code.
        BigDecimal bigDecimal = new BigDecimal(getAmount());
        return new Amount(bigDecimal, Objects.requireNonNull(currency).getCurrencyCode());
    }

    public final class CurrencyAmountFormatterTextWatcher extends AfterTextChangedListener {
        @Override
        public void afterTextChanged(Editable editable) {
            // The suffix symbol is stripped along with anything that is not a digit or separator;
            // an empty result becomes "0".
            String amountText = nonDecimalDigits.matcher(editable.toString()).replaceAll("");
            if (amountText.isEmpty()) {
                amountText = BigDecimal.ZERO.toString();
            }

            try {
                // Integer-only parse of the grouped digits, so "12,345" becomes 12345; a
                // ParseException is logged and leaves the text unformatted.
                Long parsedAmount = Long.valueOf(getNumberFormat().parseObject(amountText).toString());
                setAmount(parsedAmount);
            } catch (ParseException e) {
                BBLogger.error(TAG, "Unable to parse amount value! " + e.getMessage());
            }

            // Puts the cursor back before the suffix after each edit; null text falls back to
            // position 0.
            int cursorPosition = getText() != null ? getText().length() - CURRENCY_LENGTH : 0;
            setSelection(cursorPosition);
        }
    }
}
