package com.galdalor.android.design.amount

import android.icu.text.CompactDecimalFormat
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * Format of amount.
 * Provides different configuration options to modify the representation of the amount.
 *
 */
class AmountFormat {

    companion object {
        private const val DEFAULT_FLAG_ISO_FORMAT = false
        private const val DEFAULT_FLAG_CUSTOM_FRACTIONS = false
        private const val DEFAULT_FLAG_POSITIVE_SIGN = false
        private const val DEFAULT_FLAG_ABBREVIATION = false
        private const val DEFAULT_FRACTION_DIGITS = 2

        /**
         * Sets custom implementation of [CustomAmountFormatter]
         */
        var customFormatter: CustomAmountFormatter? = null
    }

    /**
     * Used by getAbbreviatedFormattedStringBeforeApi23, which divides by the matched power of a
     * thousand.
     */
    private val DEFAULT_SUFFIXES = AbbreviationSuffixes("k", "M", "B", "T", "q", "Q")
    private val DEFAULT_ROUND_MODE = RoundingMode.DOWN

    /**
     * Defines if currency symbol/s should be replaced with iso code
     * Default value:
     * [DEFAULT_FLAG_ISO_FORMAT]
     */
    var enableIsoFormat: Boolean = DEFAULT_FLAG_ISO_FORMAT

    /**
     * Defines if the fraction digits configuration should be applied
     * Default value of [enableCustomFractions]
     * [DEFAULT_FLAG_CUSTOM_FRACTIONS]
     */
    var enableCustomFractions: Boolean = DEFAULT_FLAG_CUSTOM_FRACTIONS

    /**
     * Defines if format should add a positive sign
     *  `+` (plus symbol) before the positive amount.
     * Default value of [enablePositiveSign]
     * [DEFAULT_FLAG_POSITIVE_SIGN]
     */
    var enablePositiveSign: Boolean = DEFAULT_FLAG_POSITIVE_SIGN

    /**
     * Defines if the amount should be formatted with different suffix
     * for different amount size.
     * For example 1000 amount would be formatted as 1k
     * Default value of [enableAbbreviation]
     * [DEFAULT_FLAG_ABBREVIATION]
     */
    var enableAbbreviation: Boolean = DEFAULT_FLAG_ABBREVIATION

    /**
     * Defines custom [AbbreviationSuffixes] used to setup custom abbreviations
     */
    var abbreviationSuffixes: AbbreviationSuffixes = DEFAULT_SUFFIXES

    /**
     * Defines [Locale] from which currency symbol should be derived.
     */
    var locale: Locale = Locale.getDefault()

    /**
     * Currency code of the amount e.g. USD, NLG, EUR
     */
    var currencyCode: String? = null

    /**
     * Maximum number of fraction digits that will be displayed if conditions are met:[enableCustomFractions] or [enableAbbreviation] is true
     */

    var maxFractionDigits: Int = DEFAULT_FRACTION_DIGITS
        set(value) {
            require(value >= 0) { "maxFracDigits should be 0 or higher" }
            field = value
        }

    /**
     * Minimum number of fraction digits that will be displayed if conditions are met: [enableCustomFractions] or [enableAbbreviation] is true
     */
    var minFractionDigits: Int = DEFAULT_FRACTION_DIGITS
        set(value) {
            require(value >= 0) { "minFracDigits should be 0 or higher" }
            field = value
        }

    /**
     * Rounding mode used by Number format to round number with fraction digits.
     * Default value of [roundMode]
     * [DEFAULT_ROUND_MODE]
     */
    var roundMode: RoundingMode = DEFAULT_ROUND_MODE

    private fun getAbbreviatedFormattedString(amount: BigDecimal): String {
        val shortCompactNumberFormat =
            CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT)
        shortCompactNumberFormat.minimumFractionDigits = minFractionDigits
        shortCompactNumberFormat.maximumFractionDigits = maxFractionDigits
        // ICU takes an int constant; RoundingMode ordinals match the BigDecimal ROUND_* values it
        // expects.
        shortCompactNumberFormat.roundingMode = roundMode.ordinal

        return shortCompactNumberFormat.format(amount)
    }

    private fun getAbbreviatedFormattedStringBeforeApi23(amount: BigDecimal): String {
        val numberFormat = java.text.NumberFormat.getNumberInstance(locale)
        numberFormat.minimumFractionDigits = minFractionDigits
        numberFormat.maximumFractionDigits = maxFractionDigits
        numberFormat.roundingMode = roundMode

        // Below 1000 no suffix applies, and negative amounts also land here.
        if (amount < BigDecimal(1000)) {
            return numberFormat.format(amount)
        }

        // toLong drops the fraction, which only affects the suffix choice, e.g. 2_500_000 gives
        // "2.50M" with default digits.
        val abbreviationSuffix = abbreviationSuffixes.getSuffixFor(amount.toLong())
        val abbreviation = abbreviationSuffix.value
        val baseder = BigDecimal.valueOf(abbreviationSuffix.key)
        // Dividing by a power of ten always terminates, so the exact context cannot throw.
        return (numberFormat.format(amount.divide(baseder, MathContext.UNLIMITED)) + abbreviation)
    }

    private fun getNegativeCurrencyFormattedString(amount: BigDecimal): String {
        // Throws NullPointerException for a null code and IllegalArgumentException for an unknown
        // one; format handles both.
        val currency = Currency.getInstance(currencyCode)
        val currencySymbol = currency.getSymbol(locale)
        val minFracDigits: Int
        val maxFracDigits: Int
        val defaultFracDigits = currency.defaultFractionDigits
        // Without custom fractions the currency's own digit count is used, e.g. 0 for JPY, 2 for
        // EUR.
        if (enableCustomFractions) {
            minFracDigits = minFractionDigits
            maxFracDigits = maxFractionDigits
        } else {
            minFracDigits = defaultFracDigits
            maxFracDigits = defaultFracDigits
        }

        val numberNumberFormat = java.text.NumberFormat.getInstance(locale).apply {
            maximumFractionDigits = maxFracDigits
            minimumFractionDigits = minFracDigits
            roundingMode = roundMode
        }

        // Plain digits of the magnitude, expected to appear verbatim inside the currency string so
        // they can be swapped for the abbreviation.
        val abbreviationWithoutCurrency = numberNumberFormat.format(amount.abs())

        val formatted = java.text.NumberFormat.getCurrencyInstance(locale).apply {
            maximumFractionDigits = maxFracDigits
            minimumFractionDigits = minFracDigits
            roundingMode = roundMode
            this.currency = currency
        }
            .format(amount.abs().negate())
        var stringToPrint = formatted

        if (enableAbbreviation) {
            val substringToReplace: String
            val abbreviation =
                getAbbreviatedFormattedString(amount.abs())
            substringToReplace = abbreviationWithoutCurrency.toString()

            if (enableIsoFormat.not()) {
                // If the digits do not appear verbatim, the string is left unabbreviated.
                stringToPrint =
                    stringToPrint.replace(substringToReplace, abbreviation)
            } else if (enableIsoFormat) {
                stringToPrint = stringToPrint
                    .replace(substringToReplace, abbreviation)
                    .replace(currencySymbol, currency.currencyCode)
            }
        } else {
            if (enableIsoFormat) {
                stringToPrint = stringToPrint.replace(currencySymbol, currency.currencyCode)
            }
        }

        return stringToPrint
    }

    private fun replaceMinusSignIfApplicable(amount: BigDecimal, string: String): String {
        val minusSign =
            DecimalFormatSymbols.getInstance(locale).minusSign.toString()
        var newMinus = ""

        // Zero and positive amounts lose the minus added by the negated formatting, or get "+"
        // when enablePositiveSign is set.
        if (amount >= BigDecimal.ZERO) {
            if (enablePositiveSign) {
                newMinus = "+"
            }
            return string.replace(minusSign, newMinus)
        }
        return string
    }

    /**
     * Method that use provided raw amount and the rest of formatting configuration
     * to create formatted string representing amount
     *
     * @param amount - The amount that will be formatted
     * @return [String] - String representation of the amount
     */
    fun format(amount: BigDecimal): String {
        var result: String

        val numberFormat = java.text.NumberFormat.getInstance(locale)
        numberFormat.maximumFractionDigits = maxFractionDigits
        numberFormat.minimumFractionDigits = minFractionDigits
        // This plain number stays the result when currency formatting throws; it always rounds
        // DOWN regardless of roundMode.
        numberFormat.roundingMode = RoundingMode.DOWN

        result = numberFormat.format(amount)

        try {
            result = getNegativeCurrencyFormattedString(amount)
        } catch (e: IllegalArgumentException) {
            e.localizedMessage
        } catch (e: NullPointerException) {
            // A null currencyCode lands here.
            if (enableAbbreviation) {
                val positiveValue = amount.abs().negate()
                result = getAbbreviatedFormattedString(positiveValue)
            }
        }
        return replaceMinusSignIfApplicable(amount, result)
    }

    interface CustomAmountFormatter {
        fun format(currencyCode: String?, amount: BigDecimal): String
    }
}
