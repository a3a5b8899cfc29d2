@file:JvmName("DebitCardUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.text.ParseException
import java.time.ZonedDateTime
import java.util.Date

import kotlin.jvm.Throws

/**
 * [startDate] parsed to **ISO_OFFSET_DATE_TIME** format as a [Date].
 */
@Throws(ParseException::class)
fun DebitCard.startDateAsDate(): Date? {
    // A null startDate returns null; a string the strict ISO offset formatter rejects throws
    // ParseException.
    return startDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

/**
 * [startDate] parsed to **ZonedDateTime.parse()** representation as a [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
fun DebitCard.startDateAsDateTime(): ZonedDateTime? {
    // Needs API 26. Malformed input throws the unchecked DateTimeParseException.
    return startDate?.let {
        ZonedDateTime.parse(it)
    }
}
