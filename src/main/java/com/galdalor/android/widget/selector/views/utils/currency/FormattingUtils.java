/*
 * Formats money amounts for display. A numeric string is parsed and rendered with thousands
 * grouping and two decimals, and can be prefixed with a currency symbol. The result is wrapped in
 * a SpannableString that colors the whole text by sign and shrinks and raises the decimal part.
 * Colors come from library color resources, converted to hex through CommonUtils and parsed back
 * with Color.parseColor. getFormattedAmount chains these steps: format, prefix, then span through
 * an AmountSpanner lambda.
 */
package com.galdalor.android.widget.selector.views.utils.currency;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import androidx.annotation.VisibleForTesting;

import com.galdalor.android.widget.selector.R;
import com.galdalor.android.widget.selector.views.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

public final class FormattingUtils {

    @VisibleForTesting
    public static final String MINUS_SIGN = "-";

    @VisibleForTesting
    public static final String PLUS_SIGN = "+";

    private static final String SPACE_SIGN = " ";

    private FormattingUtils() {
    }

    private static SpannableString getSpannedAmount(Context context, String amount, AmountSpanner amountSpanner) {
        return amountSpanner.getSpannedAmount(context, amount);
    }

    @VisibleForTesting
    public static SpannableString getSpannedAmount(Context context, String amount) {
        final int decimalPointPosition = CommonUtils.getDecimalPointPosition(amount);
        final SpannableString spannableString = new SpannableString(amount);

        spannableString.setSpan(getForegroundColorSpanBasedOnSign(context, amount), 0, amount.length(), 0);
        SuperscriptSpan superscriptSpan = new SuperscriptSpan();

        // The spans start after the point, so "12.34" raises and shrinks only "34". With no point
        // the position is -1, so the spans start at 0 and cover the whole string.
        spannableString.setSpan(superscriptSpan, decimalPointPosition + 1, amount.length(), 0);

        // A factor of 0.4 draws the decimal digits at 40% of the surrounding text size.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.4F);
        spannableString.setSpan(relativeSizeSpan, decimalPointPosition + 1, amount.length(), 0);
        return spannableString;
    }

    /**
     * Uses a dot decimal separator and comma grouping whatever the device locale, so 1234.5
     * becomes "1,234.50".
     */
    private static final DecimalFormat DEFAULT_DECIMAL_FORMAT =
            new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * A non-numeric amount makes parseDouble throw NumberFormatException. A null decimalFormat
     * falls back to the shared default, which this method then sets to the locale's currency.
     */
    public static String getDecimallyFormattedAmount(String amount, DecimalFormat decimalFormat, Locale locale) {
        double numericAmount = Double.parseDouble(amount);

        if (decimalFormat == null)
            decimalFormat = DEFAULT_DECIMAL_FORMAT;

        decimalFormat.setCurrency(Currency.getInstance(locale));
        return decimalFormat.format(numericAmount);
    }

    private static ForegroundColorSpan getForegroundColorSpanBasedOnSign(Context context, String amount) {
        // A minus anywhere in the text, including after a currency prefix, selects the negative
        // balance color. Everything else, zero included, gets the regular color.
        if (amount.contains(MINUS_SIGN)) {
            return new ForegroundColorSpan(Color.parseColor(CommonUtils
                    .getHexCodeOfColorResource(context, R.color.product_selector_widget_neg_product_balance_text_color)));
        }
        return new ForegroundColorSpan(Color.parseColor(CommonUtils
                .getHexCodeOfColorResource(context, R.color.product_selector_widget_product_balance_text_color)));
    }


    public static SpannableString getFormattedAmount(Context context,
                                                     String amount,
                                                     DecimalFormat decimalFormat,
                                                     String currency) {

        String formattedAmount = getDecimallyFormattedAmount(amount, decimalFormat, Locale.US);

        String formattedCurrency = getFormattedCurrencyWithSymbol(currency);
        // The text handed on is, for example, "$ 1,234.50" when the symbol is "$".
        return getSpannedAmount(context, formattedCurrency + formattedAmount, (spannerContext, amountText) -> {
            final int decimalPointPosition = CommonUtils.getDecimalPointPosition(amountText);
            final SpannableString spannableString = new SpannableString(amountText);

            spannableString.setSpan(getForegroundColorSpanBasedOnSign(context, amountText), 0, amountText.length(), 0);
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();

            // Unlike the public getSpannedAmount, these spans start at the point itself. In "$
            // 1,234.50" the point at index 7 and the "50" after it are raised and shrunk.
            spannableString.setSpan(superscriptSpan, decimalPointPosition, amountText.length(), 0);

            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.4F);
            spannableString.setSpan(relativeSizeSpan, decimalPointPosition, amountText.length(), 0);

            return spannableString;
        });
    }

    /**
     * A null currency gives an empty string. The code form has no trailing space, while the symbol
     * form has one.
     */
    public static String getFormattedCurrency(Currency currency, boolean showCurrencyCode) {
        if (currency != null) {
            if (showCurrencyCode) {
                return currency.getCurrencyCode();
            } else {
                return currency.getSymbol() + " ";
            }
        }
        return "";
    }

    public static String getFormattedCurrencyWithCode(String currency) {
        // Currency.getInstance throws IllegalArgumentException for a string that is not an ISO
        // 4217 code.
        return Currency.getInstance(currency).getCurrencyCode() + SPACE_SIGN;
    }

    public static String getFormattedCurrencyWithSymbol(String currency) {
        // The symbol depends on the default locale, so the same code can show differently on
        // different devices.
        return Currency.getInstance(currency).getSymbol() + SPACE_SIGN;
    }
}
