/*
 * Turns a DebitCardItem's optional expiryDate text into a Date through the shared formatter or,
 * from API 26, a ZonedDateTime; a null field gives null.
 */
@file:JvmName("DebitCardItemKt")

package com.galdalor.android.client.products.dto.type

import android.os.Build

import androidx.annotation.RequiresApi

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats

import java.time.ZonedDateTime
import java.util.Date

fun DebitCardItem.expiryDateAsDate(): Date? {
    return expiryDate?.let {
        DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true).parse(it)
    }
}

@Suppress("ReturnCount")
@RequiresApi(Build.VERSION_CODES.O)
fun DebitCardItem.expiryDateAsDateTime(): ZonedDateTime? {
    // Unreadable text makes parse throw DateTimeParseException.
    return expiryDate?.let(ZonedDateTime::parse)
}
