package com.galdalor.android.design.amount.input.formatter

import com.galdalor.android.design.amount.input.model.CurrencySpec
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Interface to create a formatter to translate the [Currency] into a [String] and define the expected position on the UI
 * in respect to the value entered.
 */
abstract class CurrencyFormatter {

    /**
     * Formatter that translates the [Currency] into the [Currency] symbol.
     */
    object Symbol : CurrencyFormatter() {
        /**
         * Translates the [Currency] into the [Currency] symbol.
         * @param currency the data used to parse.
         * @return the currency symbol, or an empty string if the currency is null.
         */
        override fun format(currency: Currency?): String = currency?.symbol ?: ""
    }

    /**
     * Public API to translate the [Currency] into the [String].
     * @param currency the data to be parsed.
     * @return the parsed value considering the interface implemented.
     */
    abstract fun format(currency: Currency?): String

    /**
     * The display name comes from the subclass; the position comes from the locale's own currency
     * layout.
     */
    internal fun format(locale: Locale, currency: Currency?): CurrencySpec =
        CurrencySpec(
            displayName = format(currency),
            position = position(locale, currency),
        )

    /**
     * Formats one unit with the locale's currency format. A leading digit means the symbol follows
     * the number, as in "1,00 €" giving SUFFIX. "$1.00" or empty output gives PREFIX. A null
     * currency keeps the locale's default currency.
     */
    private fun position(locale: Locale, currency: Currency?) =
        NumberFormat.getCurrencyInstance(locale)
            .apply { if (currency != null) this.currency = currency }
            .format(BigDecimal.ONE)
            .firstOrNull()
            ?.let { character ->
                if (character.isDigit()) CurrencySpec.Position.SUFFIX else CurrencySpec.Position.PREFIX
            } ?: CurrencySpec.Position.PREFIX
}
