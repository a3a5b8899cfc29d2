/*
 * Turns amounts into display text: plain numbers with fixed decimals, numbers followed by a
 * currency code or symbol, and spannable text whose fraction digits are raised as superscript.
 * Most overloads build a fresh NumberFormat for the given locale and differ only in digit count,
 * rounding and suffix. Two Amount overloads go through a currency-instance formatter that swaps in
 * the Currency symbol. The superscript path finds the last digit in the text and spans the
 * currency's default fraction digits before it.
 */
package com.galdalor.model.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.view.custom.TopAlignSuperscriptSpan;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class CurrencyConverter {

    private static final float SUPERSCRIPT_SHIFT = 0.25f;

    /**
     * Exactly two decimals in the locale's separators: 1234.5 in a German locale gives "1.234,50".
     */
    private static String getFormattedCurrencyString(double amount, Locale locale) {
        final NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(amount);
    }

    public static SpannableStringBuilder toSuperscriptedCharSequence(@NonNull Currency currency, double value) {
        return toSuperscriptedCharSequence(currency, getFormattedCurrencyString(value, AppConstants.getLocale()), null);
    }

    public static SpannableStringBuilder toSuperscriptedCharSequence(@NonNull Currency currency, @NonNull String valueString, @Nullable String prefix) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (prefix != null){
            spannableStringBuilder.append(prefix);
        }
        spannableStringBuilder.append(valueString);
        // Searched after the prefix is added, so positions index the whole builder; the currency
        // code is appended afterwards and stays outside the search. No digit yields -1 and no
        // span.
        int lastDigitPosition = getLastIntegerPositionInString(spannableStringBuilder.toString());
        if (lastDigitPosition >= 0) {
            final TopAlignSuperscriptSpan span = new TopAlignSuperscriptSpan(SUPERSCRIPT_SHIFT);
            // The span ends at the last digit and covers the currency's default fraction digits:
            // "1.234,56" with EUR (2 digits) ends at 8, so 6 to 8 covers "56".
            spannableStringBuilder.setSpan(span, lastDigitPosition - currency.getDefaultFractionDigits(), lastDigitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableStringBuilder.append(" ").append(currency.getCurrencyCode());
        return spannableStringBuilder;
    }

    /**
     * Adds a space and the code only when the code is non-empty.
     */
    public static String getFormattedCurrencyString(Amount amount, Locale locale) {
        final NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return TextUtils.isEmpty(amount.getCurrencyCode())
                ? format.format(amount.getAmount())
                : format.format(amount.getAmount()) + " " + amount.getCurrencyCode();
    }

    public static String getFormattedCurrencyString(Amount amount, Locale locale, int fractionDigits) {
        final NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        // Appends a space and the code unconditionally.
        return format.format(amount.getAmount()) + " " + amount.getCurrencyCode();
    }

    /**
     * Number only, with no currency. Half-even rounding is NumberFormat's default, so 12.5 with 0
     * digits gives "12".
     */
    public static String getFormattedCurrencyString(@NonNull Amount amount, int fractionDigits, Locale locale) {
        final NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(amount.getAmount());
    }

    /**
     * Returns formatted string (amount and currency symbol) of Amount object. Fraction digits are limited to the given count.
     */
    public static String getFormattedCurrencyString(Amount amount, int fractionDigits) {
        return getFormattedCurrencyString(AmountUtil.getCurrency(amount), amount.getAmount(), fractionDigits);
    }

    public static String getFormattedCurrencyString(Amount amount) {
        return getFormattedCurrencyString(AmountUtil.getCurrency(amount), amount.getAmount(), 2);
    }

    /**
     * Returns formatted string (amount and currency symbol) of Currency and Number objects. Fraction digits are limited to the given count.
     */
    private static String getFormattedCurrencyString(@NonNull Currency currency, Number amount, int fractionDigits) {
        // Starts from the device's default-locale currency format, so separators and symbol
        // position follow the device, not AppConstants; only the symbol is replaced.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        symbols.setCurrencySymbol(currency.getSymbol());
        formatter.setDecimalFormatSymbols(symbols);
        // Only the maximum is set; NumberFormat lowers the minimum too when it exceeds this cap.
        formatter.setMaximumFractionDigits(fractionDigits);

        return formatter.format(amount);
    }

    private CurrencyConverter() {
        throw new UnsupportedOperationException();
    }

    public static String getCurrencySymbol(final String currencyCode) {
        String symbol = null;
        try {
            // Unknown or malformed codes make getInstance throw, and the code itself is returned
            // instead of a symbol; a null code returns null.
            Currency instance = Currency.getInstance(currencyCode);
            symbol = instance.getSymbol();
        } catch (Exception e) {
            // will display the currency code if the instance getting failed
            symbol = currencyCode;
        }
        return symbol;
    }

    public static String getDefaultCurrencyCode() {
        return "EUR";

    }

    public static String getDefaultCurrencySymbol() {
        return Currency.getInstance(CurrencyConverter.getDefaultCurrencyCode()).getSymbol();

    }


    public static String getFormattedCurrencyStringForBudget(@NonNull Amount amount, int fractionDigits, Locale locale) {
        final NumberFormat format = NumberFormat.getInstance(locale);
        // Rounds half-up instead of the default half-even, so 12.5 with 0 digits gives "13",
        // followed by the symbol with no space.
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(amount.getAmount()) + getCurrencySymbol(amount.getCurrencyCode());
    }

    /**
     * Returns position after last digit in the given string (ex: "abc-12.3" == 8)
     */
    private static int getLastIntegerPositionInString(@NonNull String string) {
        // Returns the index just past the last digit, or -1 for an empty or digit-free string.
        int length = string.length();
        while (length > 0) {
            if (Character.isDigit(string.charAt(length - 1))) {
                return length;
            }

            length--;
        }

        return -1;
    }
}
