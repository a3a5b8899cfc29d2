/*
 * Turns a Loan's optional maturityDate text into a date: a Date through the shared ISO-offset
 * formatter, or a ZonedDateTime on API 26 and up; a null field gives null.
 */
@file:JvmName("LoanUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.time.ZonedDateTime
import java.util.Date

fun Loan.maturityDateAsDate(): Date? {
    return maturityDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

@Suppress("ReturnCount")
@RequiresApi(Build.VERSION_CODES.O)
fun Loan.maturityDateAsDateTime(): ZonedDateTime? {
    // ZonedDateTime.parse throws DateTimeParseException for text it cannot read, so bad input
    // fails here rather than returning null.
    return maturityDate?.let(ZonedDateTime::parse)
}
