/*
 * Parsing helpers that turn a credit card's date strings into Date or ZonedDateTime values. Each
 * returns null when its string is null, and Java callers see them as static methods of
 * CreditCardUtils.
 */
@file:JvmName("CreditCardUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.text.ParseException
import java.time.ZonedDateTime
import java.util.Date

import kotlin.jvm.Throws

/**
 * [minimumPaymentDueDate] parsed into a **ISO_OFFSET_DATE_TIME** format,
 */
@Throws(ParseException::class)
fun CreditCard.minimumPaymentDueDateAsDate(): Date? {
    return minimumPaymentDueDate?.let {
        // A new formatter is built on every call, so none is shared between callers, and
        // unparsable text throws ParseException.
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [minimumPaymentDueDate] parsed into a **ZonedDateTime.parse**
 */
@RequiresApi(Build.VERSION_CODES.O)
fun CreditCard.minimumPaymentDueDateAsDateTime(): ZonedDateTime? {
    return minimumPaymentDueDate?.let {
        // ZonedDateTime.parse needs an offset in the text and throws DateTimeParseException
        // otherwise.
        ZonedDateTime.parse(it)
    }
}

/**
 * [validThru] parsed into a **ISO_OFFSET_DATE_TIME** format,
 */
@Throws(ParseException::class)
fun CreditCard.validThruAsDate(): Date? {
    return validThru?.let {
        // Same parsing as minimumPaymentDueDateAsDate, applied to validThru.
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [validThru] parsed into a **ZonedDateTime.parse**
 */
@RequiresApi(Build.VERSION_CODES.O)
fun CreditCard.validThruAsDateTime(): ZonedDateTime? {
    return validThru?.let {
        ZonedDateTime.parse(it)
    }
}
