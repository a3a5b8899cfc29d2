/*
 * Formats an amount as a euro string. The number gets Italian separators and exactly two decimals,
 * then fills the app's currency template resource. The Double extension forwards to the same
 * function, so callers can use either form.
 */
package com.galdalor.androidretailoriginationloan.presentation.utils

import android.content.Context

import com.galdalor.androidretailoriginationloan.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import timber.log.Timber

internal fun toCurrency(value : Double, context : Context) : String {
    val formattedValue = try {
        val formatter = DecimalFormat().apply {
            groupingSize = 3
            isParseBigDecimal = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            // Italian symbols use a dot for grouping and a comma for decimals, so 1234.5 gives
            // 1.234,50 before the template is applied.
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
        }
        val numberAsString: String = formatter.format(value)
        String.format(context.getString(R.string.currency_euro_text), numberAsString)
    } catch (e: Exception) {
        Timber.e(e, "failed to format number")
        // Any failure while formatting or filling the template falls back to the plain Double
        // text, such as 1234.5.
        value.toString()
    }
    return formattedValue
}

/** The same, called on the value: amount.toCurrency(context). */
@JvmName("toCurrencyOf")
internal fun Double.toCurrency(context: Context): String = toCurrency(this, context)
