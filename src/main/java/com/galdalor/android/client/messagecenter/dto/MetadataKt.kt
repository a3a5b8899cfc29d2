/*
 * Extension parsing createdAt into a Date with an ISO offset date-time format; unparsable text
 * throws ParseException.
 */
@file:JvmName("MetadataKt")

package com.galdalor.android.client.messagecenter.dto

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats
import java.text.ParseException
import java.util.Date

@Throws(ParseException::class)
fun Metadata.createdAtAsDate(): Date {
    return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true, false).parse(createdAt)
}
