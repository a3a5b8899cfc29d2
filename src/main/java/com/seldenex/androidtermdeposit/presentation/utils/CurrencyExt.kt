/*
 * Formats an amount as a two-decimal string followed by a currency code, using Italian separators;
 * for example 1234.5 with "EUR" gives "1.234,50 EUR".
 */
package com.seldenex.androidtermdeposit.presentation.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.toCurrency(currency: String): String {
    return try {
        DecimalFormat().apply {
            groupingSize = 3
            isParseBigDecimal = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
        }.run {
            return@toCurrency "${format(this@toCurrency)} $currency"
        }
    } catch (ex: Exception) {
        // If formatting throws, the plain Double text is returned without the currency.
        this.toString()
    }
}
