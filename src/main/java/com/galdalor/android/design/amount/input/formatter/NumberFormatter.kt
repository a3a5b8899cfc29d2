package com.galdalor.android.design.amount.input.formatter

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Interface to create a formatter to translate a [BigDecimal] into a [String].
 */
abstract class NumberFormatter private constructor() {

    /**
     * Formatter that translates the [BigDecimal] into a [String] while keeping the exact scale of the amount.
     * For instance, it will format "2.000" as 2,000.
     */
    object WithScalePreservation : NumberFormatter() {
        /**
         * Formatter that translates the [BigDecimal] into a [String] while keeping the exact scale of the amount.
         * @receiver the formatter based on the [Locale].
         * @param amount the current [BigDecimal].
         * @param maximumFractionDigits the max number of digits allowed.
         */
        override fun DecimalFormat.setUp(amount: BigDecimal, maximumFractionDigits: Int) {
            //Since, the currency symbol will be rendered separately
            val symbols = decimalFormatSymbols
            // The symbols getter returns a copy, so the change only takes effect once assigned
            // back.
            symbols.currencySymbol = NO_SYMBOL
            decimalFormatSymbols = symbols
            //Setting the rounding mode to RoundingMode.DOWN to match precision based on the
            //[maximumFractionDigits]
            roundingMode = RoundingMode.DOWN
            this.maximumFractionDigits = maximumFractionDigits
            //Setting [minimumFractionDigits] to min between [maximumFractionDigits] and the [amount] scale in order to
            // preserve the format.
            minimumFractionDigits = when (amount.scale() > maximumFractionDigits) {
                true -> maximumFractionDigits
                false -> amount.scale()
            }
        }
    }

    /**
     * Formatter that translates the [BigDecimal] into a [String] while keeping the fixed scale of the amount.
     * For instance, it will format "2.000" as 2,000.00 if the [maximumFractionDigits] is 2.
     */
    object WithFixScale : NumberFormatter() {
        /**
         * Formatter that translates the [BigDecimal] into a [String] while keeping the fixed scale of the amount.
         * @receiver the formatter based on the [Locale].
         * @param amount the current [BigDecimal].
         * @param maximumFractionDigits the max number of digits allowed.
         */
        override fun DecimalFormat.setUp(amount: BigDecimal, maximumFractionDigits: Int) {
            //Since, the currency symbol will be rendered separately
            val symbols = decimalFormatSymbols
            // Assigned back because the getter returns a copy of the symbols.
            symbols.currencySymbol = NO_SYMBOL
            decimalFormatSymbols = symbols
            //Forcing the maximumFractionDigits to be the minimumFractionDigits to preserve the format.
            this.maximumFractionDigits = maximumFractionDigits
            // Every amount shows exactly the maximum digits, so with 2, 2 becomes "2.00". The
            // rounding mode is left at the format's default, HALF_EVEN.
            minimumFractionDigits = maximumFractionDigits
        }
    }

    /**
     * Public API to translate the [BigDecimal] into a [String].
     * @param amount the amount to be parsed.
     * @param locale the locale used to parse the [amount].
     * @param maximumFractionDigits the max number of digits allowed.
     * @return the parsed value
     */
    fun format(amount: BigDecimal, locale: Locale, maximumFractionDigits: Int): String {
        // A new formatter for each call, so one setUp never affects another call.
        val format = locale.getNumberFormatter()
        format.setUp(amount, maximumFractionDigits)
        // trim drops the whitespace that separated the emptied currency symbol from the number.
        return format.format(amount).trim()
    }

    /**
     * The cast assumes the locale's currency instance is a DecimalFormat.
     */
    private fun Locale.getNumberFormatter() = NumberFormat.getCurrencyInstance(this) as DecimalFormat

    abstract fun DecimalFormat.setUp(amount: BigDecimal, maximumFractionDigits: Int)

    private companion object {
        /**
         * Constant available that represents the lack of a [CurrencySpec.displayName].
         */
        @Deprecated("This will be rendered through other channels.")
        const val NO_SYMBOL = ""
    }
}
