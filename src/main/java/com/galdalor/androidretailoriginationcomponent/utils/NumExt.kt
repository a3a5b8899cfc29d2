/*
 * Formats a Double as a string with exactly two decimals using Italian separators, either bare or
 * placed inside a currency or percentage string resource. Each of the three functions builds its
 * own DecimalFormat with the same settings and formats the receiver. If anything throws, the
 * function returns the plain Double.toString() instead.
 */
package com.galdalor.androidretailoriginationcomponent.utils

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Function to render the amount in a given format.
 *
 */
@Suppress("TooGenericExceptionCaught")
fun Double.toAmount(): String =
    try {
        DecimalFormat().apply {
            groupingSize = 3
            isParseBigDecimal = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            // The Italian symbols make the decimal separator a comma whatever the device locale,
            // so 0.5 becomes "0,50".
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
        }.format(this)
    } catch (ex: Exception) {
        // The fallback keeps Kotlin's own formatting, with a dot and no fixed digits, such as
        // "0.5".
        this.toString()
    }

/**
 * Function to render the amount with a EUR sign in a given format.
 *
 */
@Suppress("TooGenericExceptionCaught")
fun Double.toCurrency(context: Context) =
    try {
        val format = DecimalFormat().apply {
            groupingSize = 3
            isParseBigDecimal = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
        }.format(this)
        // The formatted number fills the resource's placeholder. If the resource needs more
        // arguments than this one, the call throws and the catch returns the fallback.
        String.format(context.getString(R.string.currency_euro_text), format)
    } catch (ex: Exception) {
        this.toString()
    }

/**
 * Function to render the value as a percentage in a given format.
 *
 */
@Suppress("TooGenericExceptionCaught")
fun Double.toPercentage(context: Context) =
    try {
        val format = DecimalFormat().apply {
            groupingSize = 3
            isParseBigDecimal = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
        }.format(this)
        // The value is not multiplied by 100, so 12.5 is passed on as "12,50".
        String.format(context.getString(R.string.percentage_text), format)
    } catch (ex: Exception) {
        this.toString()
    }
