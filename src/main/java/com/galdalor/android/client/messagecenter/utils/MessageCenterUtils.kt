/*
 * Converts between Date and text with a new ISO offset date-time formatter built on each call; a
 * text that cannot be parsed surfaces as an unchecked ParseRuntimeException.
 */
package com.galdalor.android.client.messagecenter.utils

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats
import com.galdalor.android.common.utils.exceptions.ParseRuntimeException
import java.text.ParseException
import java.util.Date

object MessageCenterUtils {

	@JvmStatic
	fun formatDate(date: Date): String {
		return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true, false).format(date)
	}

	@JvmStatic
	fun parseDate(dateString: String): Date {
		val timeFormat = DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true, false)
		try {
			return timeFormat.parse(dateString)
		} catch (e: ParseException) {
			// The checked ParseException is wrapped, so neither Kotlin nor Java callers need a
			// throws clause or a catch block.
			throw ParseRuntimeException(e)
		}
	}
}
