@file:JvmName("BalanceHistoryItemUtils")

package com.galdalor.android.client.products.dto.accounts

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.text.ParseException
import java.time.ZonedDateTime
import java.util.Date

/**
 * Helper function that returns `dateFrom` as [Date] object.
 */
@Throws(ParseException::class)
fun BalanceHistoryItem.dateFromAsDate(): Date {
    // Usable below API 26; throws ParseException when dateFrom cannot be parsed.
    return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(this.dateFrom)
}

/**
 * Helper function that returns `dateFrom` as [ZonedDateTime] object.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun BalanceHistoryItem.dateFromAsDateTime(): ZonedDateTime {
    // Needs API 26; an unparsable dateFrom throws the unchecked DateTimeParseException, not
    // ParseException.
    return ZonedDateTime.parse(this.dateFrom)
}

/**
 * Helper function that returns `dateTo` as [Date] object.
 */
@Throws(ParseException::class)
fun BalanceHistoryItem.dateToAsDate(): Date {
    // Same rules as dateFromAsDate.
    return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(this.dateTo)
}

/**
 * Helper function that returns `dateTo` as [ZonedDateTime] object.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun BalanceHistoryItem.dateToAsDateTime(): ZonedDateTime {
    // Same rules as dateFromAsDateTime.
    return ZonedDateTime.parse(this.dateTo)
}
