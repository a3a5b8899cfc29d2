@file:JvmName("GeneralAccountUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.text.ParseException
import java.time.ZonedDateTime
import java.util.Date

import kotlin.jvm.Throws

/**
 * [maturityDate] parsed to **ISO_OFFSET_DATE_TIME** format as a [Date].
 */
@Throws(ParseException::class)
fun GeneralAccount.maturityDateAsDate(): Date? {
    // A null maturityDate returns null and skips parsing; input the strict ISO offset formatter
    // rejects throws ParseException.
    return maturityDate?.let {
        // A new formatter is built on every call, so no state carries over between callers.
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [maturityDate] parsed to **ZonedDateTime.parse()** representation as a [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
fun GeneralAccount.maturityDateAsDateTime(): ZonedDateTime? {
    // Needs API 26. The string must carry a zone or offset, otherwise the unchecked
    // DateTimeParseException is thrown.
    return maturityDate?.let {
        ZonedDateTime.parse(it)
    }
}

/**
 * [minimumPaymentDueDate] parsed to **ISO_OFFSET_DATE_TIME** format as a [Date].
 */
@Throws(ParseException::class)
fun GeneralAccount.minimumPaymentDueDateAsDate(): Date? {
    // Follows the same null and ParseException rules as maturityDateAsDate.
    return minimumPaymentDueDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [minimumPaymentDueDate] parsed to **ZonedDateTime.parse()** representation as a [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
fun GeneralAccount.minimumPaymentDueDateAsDateTime(): ZonedDateTime? {
    // Follows the same API level and DateTimeParseException rules as maturityDateAsDateTime.
    return minimumPaymentDueDate?.let {
        ZonedDateTime.parse(it)
    }
}

/**
 * [startDate] parsed to **ISO_OFFSET_DATE_TIME** format as a [Date].
 */
@Throws(ParseException::class)
fun GeneralAccount.startDateAsDate(): Date? {
    // A null startDate returns null; a rejected string throws ParseException.
    return startDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [startDate] parsed to **ZonedDateTime.parse()** representation as a [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
fun GeneralAccount.startDateAsDateTime(): ZonedDateTime? {
    // Needs API 26. Malformed input throws DateTimeParseException.
    return startDate?.let {
        ZonedDateTime.parse(it)
    }
}
