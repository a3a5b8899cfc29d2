/*
 * Formats amounts as currency in the default locale with no fraction digits. It uses the given
 * currency, or blanks the symbol when no code is given; the string version first strips the input
 * to at most 18 digits.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import kotlin.ranges.coerceAtMost

private const val AMOUNT_MAX_LENGTH = 18

fun format(amount: BigDecimal, currencyCode: String?): String {
    val currencyFormat = NumberFormat.getCurrencyInstance()
    currencyFormat.maximumFractionDigits = 0
    return if (currencyCode != null) {
        // An unknown code makes Currency.getInstance throw IllegalArgumentException.
        currencyFormat.currency = Currency.getInstance(currencyCode)
        currencyFormat.format(amount)
    } else {
        (currencyFormat as DecimalFormat).let {
            val symbols = it.decimalFormatSymbols
            symbols.currencySymbol = ""
            it.decimalFormatSymbols = symbols
            it.format(amount)
        }
    }
}

fun format(amount: String, currencyCode: String?): String? {
    val currencyFormat = NumberFormat.getCurrencyInstance()
    currencyFormat.maximumFractionDigits = 0
    if (currencyCode != null) {
        currencyFormat.currency = Currency.getInstance(currencyCode)
    } else {
        (currencyFormat as DecimalFormat).let {
            val symbols = it.decimalFormatSymbols
            symbols.currencySymbol = ""
            it.decimalFormatSymbols = symbols
        }
    }
    // For example, "1,250.5" becomes "12505" because the dot is dropped too, and input with no
    // digits formats zero.
    val value = getAmountValue(amount)
    return if (value.isEmpty()) {
        currencyFormat.format(BigDecimal.ZERO)
    } else {
        currencyFormat.format(BigDecimal(value)).let {
            // Returns null when formatting leaves the input unchanged, so null means the text
            // already matches its formatted form.
            if (amount == it) null else it
        }
    }
}

/**
 * Returns the raw number value.
 */
fun getAmountValue(amount: String): String {
    // removes any non-numeric character
    val value = amount.replace(Regex("[^0-9]"), "")
    // Caps the amount to the max length
    val end = value.length.coerceAtMost(AMOUNT_MAX_LENGTH)
    return value.substring(0, end)
}
