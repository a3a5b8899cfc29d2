/*
 * Locale-aware helpers that read the decimal and grouping separators and parse a typed amount into
 * a BigDecimal whose scale follows the digits typed after the decimal separator.
 */
package com.galdalor.android.design.amount.input.extensions

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val NUMBER_PATTERN = "#,##0.0#"

internal fun Locale.getDecimalSeparator(): Char {
    return DecimalFormatSymbols(this).decimalSeparator
}

internal fun Locale.getGroupingSeparator(): Char {
    return DecimalFormatSymbols(this).groupingSeparator
}

//region String/BigDecimal
internal fun Locale.parseAmount(amount: String, maximumFractionDigits: Int): BigDecimal? {
    // Grouping separators are stripped before parsing, so in an en-US locale "1,234.5" becomes
    // "1234.5".
    val amountWithoutGroupingSymbol = amount.replace(getGroupingSeparator().toString(), "")
    val decimalFormatSymbols = DecimalFormatSymbols(this)
    val amountFormatter = DecimalFormat(NUMBER_PATTERN, decimalFormatSymbols).apply {
        this.maximumFractionDigits = maximumFractionDigits
        isParseBigDecimal = true
    }
    val amountBigDecimal = amountFormatter
        .runCatching { parse(amountWithoutGroupingSymbol) as BigDecimal }
        .getOrNull()

    // The scale is the length of the part after the last decimal separator, so "12.50" gives 2 and
    // "12" gives 0, and trailing zeros the user typed are kept.
    val scale = amountWithoutGroupingSymbol.split(decimalFormatSymbols.decimalSeparator).let {
        if (it.isEmpty() || it.size == 1) 0
        else it.last().length
    }

    return amountBigDecimal?.setScale(scale)
}

/** The decimal separator of this locale, e.g. ',' for sl-SI. */
internal val Locale.decimalSeparator: Char
    @JvmName("decimalSeparatorOf") get() = getDecimalSeparator()
