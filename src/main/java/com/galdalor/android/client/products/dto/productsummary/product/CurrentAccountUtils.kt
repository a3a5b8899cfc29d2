@file:JvmName("CurrentAccountUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.text.ParseException
import java.time.ZonedDateTime
import java.util.Date

import kotlin.jvm.Throws

/**
 * [creditLimitExpiryDate] parsed to **ISO_OFFSET_DATE_TIME** format as a [Date].
 */
@Throws(ParseException::class)
fun CurrentAccount.creditLimitExpiryDateAsDate(): Date? {
    // A null creditLimitExpiryDate returns null without parsing; a string the strict ISO offset
    // formatter rejects throws ParseException.
    return creditLimitExpiryDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [creditLimitExpiryDate] parsed to **ZonedDateTime.parse()** representation as a [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
fun CurrentAccount.creditLimitExpiryDateAsDateTime(): ZonedDateTime? {
    // Needs API 26. Malformed input throws DateTimeParseException, which is unchecked and is not
    // declared here.
    return creditLimitExpiryDate?.let {
        ZonedDateTime.parse(it)
    }
}

/**
 * [startDate] parsed to **ISO_OFFSET_DATE_TIME** format as a [Date].
 */
@Throws(ParseException::class)
fun CurrentAccount.startDateAsDate(): Date? {
    // Follows the same null and ParseException rules as creditLimitExpiryDateAsDate.
    return startDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [startDate] parsed to **ZonedDateTime.parse()** representation as a [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
fun CurrentAccount.startDateAsDateTime(): ZonedDateTime? {
    return startDate?.let {
        ZonedDateTime.parse(it)
    }
}
