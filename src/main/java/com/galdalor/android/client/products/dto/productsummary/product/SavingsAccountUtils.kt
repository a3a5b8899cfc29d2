/*
 * Parses a SavingsAccount's maturityDate and startDate strings into dates, each in two forms: a
 * Date through the shared ISO-offset formatter, usable on any API level, and a ZonedDateTime
 * through java.time, which needs API 26. Each returns null when its field is null.
 */
@file:JvmName("SavingsAccountUtils")

package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.time.ZonedDateTime
import java.util.Date

fun SavingsAccount.maturityDateAsDate(): Date? {
    return maturityDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

@Suppress("ReturnCount")
@RequiresApi(Build.VERSION_CODES.O)
fun SavingsAccount.maturityDateAsDateTime(): ZonedDateTime? {
    // Invalid text makes ZonedDateTime.parse throw DateTimeParseException instead of returning
    // null.
    return maturityDate?.let(ZonedDateTime::parse)
}

fun SavingsAccount.startDateAsDate(): Date? {
    return startDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

@Suppress("ReturnCount")
@RequiresApi(Build.VERSION_CODES.O)
fun SavingsAccount.startDateAsDateTime(): ZonedDateTime? {
    // Like maturityDateAsDateTime, this is guarded by RequiresApi, so callers on older devices
    // must use startDateAsDate instead.
    return startDate?.let(ZonedDateTime::parse)
}
