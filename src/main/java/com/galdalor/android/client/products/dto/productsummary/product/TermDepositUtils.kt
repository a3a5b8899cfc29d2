/*
 * Parses a TermDeposit's maturityDate and startDate strings into dates, each as a Date through the
 * shared ISO-offset formatter or, from API 26, a ZonedDateTime. A null field gives null, and
 * unreadable text is left to the parser to reject.
 */
@file:JvmName("TermDepositUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.time.ZonedDateTime
import java.util.Date

fun TermDeposit.maturityDateAsDate(): Date? {
    return maturityDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

@Suppress("ReturnCount")
@RequiresApi(Build.VERSION_CODES.O)
fun TermDeposit.maturityDateAsDateTime(): ZonedDateTime? {
    return maturityDate?.let(ZonedDateTime::parse)
}

fun TermDeposit.startDateAsDate(): Date? {
    return startDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

@Suppress("ReturnCount")
@RequiresApi(Build.VERSION_CODES.O)
fun TermDeposit.startDateAsDateTime(): ZonedDateTime? {
    // ZonedDateTime.parse throws DateTimeParseException on text it cannot read.
    return startDate?.let(ZonedDateTime::parse)
}
