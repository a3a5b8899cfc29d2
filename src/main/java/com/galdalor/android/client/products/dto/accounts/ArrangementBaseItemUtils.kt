package com.galdalor.android.client.products.dto.accounts

import android.os.Build
import androidx.annotation.RequiresApi
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats
import java.text.ParseException
import java.time.ZonedDateTime
import java.util.Date

/**
 * A convenience method to convert the [ArrangementBaseItem.accountOpeningDate] string value to a [Date].
 *
 * Returns null if [accountOpeningDate] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.accountOpeningDateAsDate(): Date? {
    // Null skips parsing and returns null. A new formatter is built on each call, so no formatter
    // state is shared between calls. Malformed text throws ParseException.
    return accountOpeningDate?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.accountOpeningDate] string value to a [ZonedDateTime].
 *
 * Returns null if [accountOpeningDate] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.accountOpeningDateAsDateTime(): ZonedDateTime? {
    // java.time needs API 26, hence RequiresApi. Malformed text throws the unchecked
    // DateTimeParseException, not ParseException.
    return accountOpeningDate?.run { ZonedDateTime.parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.creditLimitExpiryDate] string value to a [Date].
 *
 * Returns null if [creditLimitExpiryDate] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.creditLimitExpiryDateAsDate(): Date? {
    // Uses the same ISO offset format as the other AsDate helpers, with nanosecond support
    // requested.
    return creditLimitExpiryDate?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.creditLimitExpiryDate] string value to a [ZonedDateTime].
 *
 * Returns null if [creditLimitExpiryDate] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.creditLimitExpiryDateAsDateTime(): ZonedDateTime? {
    // ZonedDateTime.parse uses ISO_ZONED_DATE_TIME, so the string must carry an offset or zone.
    return creditLimitExpiryDate?.run { ZonedDateTime.parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.lastUpdateDate] string value to a [Date].
 *
 * Returns null if [lastUpdateDate] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.lastUpdateDateAsDate(): Date? {
    // Returns null only when lastUpdateDate is null. An empty string still reaches the parser and
    // throws.
    return lastUpdateDate?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.lastUpdateDate] string value to a [ZonedDateTime].
 *
 * Returns null if [lastUpdateDate] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.lastUpdateDateAsDateTime(): ZonedDateTime? {
    // Keeps the offset written in the string, unlike Date, which holds only an instant.
    return lastUpdateDate?.run { ZonedDateTime.parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.maturityDate] string value to a [Date].
 *
 * Returns null if [maturityDate] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.maturityDateAsDate(): Date? {
    // The Throws annotation lets Java callers see the checked ParseException.
    return maturityDate?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.maturityDate] string value to a [ZonedDateTime].
 *
 * Returns null if [maturityDate] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.maturityDateAsDateTime(): ZonedDateTime? {
    // ?.run skips the parse for a missing value, so no exception is thrown on null.
    return maturityDate?.run { ZonedDateTime.parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.minimumPaymentDueDate] string value to a [Date].
 *
 * Returns null if [minimumPaymentDueDate] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.minimumPaymentDueDateAsDate(): Date? {
    // A formatter is built per call, the same as the other AsDate helpers.
    return minimumPaymentDueDate?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.minimumPaymentDueDate] string value to a [ZonedDateTime].
 *
 * Returns null if [minimumPaymentDueDate] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.minimumPaymentDueDateAsDateTime(): ZonedDateTime? {
    // Throws DateTimeParseException when the string lacks an ISO zone or offset.
    return minimumPaymentDueDate?.run { ZonedDateTime.parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.startDate] string value to a [Date].
 *
 * Returns null if [startDate] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.startDateAsDate(): Date? {
    // startDate is parsed with the same formatter settings as accountOpeningDate.
    return startDate?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.startDate] string value to a [ZonedDateTime].
 *
 * Returns null if [startDate] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.startDateAsDateTime(): ZonedDateTime? {
    // The result keeps the zone from the string and is not converted to the device zone.
    return startDate?.run { ZonedDateTime.parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.validThru] string value to a [Date].
 *
 * Returns null if [validThru] is null.
 *
 * @return The converted [Date].
 */
@Throws(ParseException::class)
public fun ArrangementBaseItem.validThruAsDate(): Date? {
    // Parses validThru with the ISO offset format, the same as the other date fields.
    return validThru?.run { DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
        .parse(this) }
}

/**
 * A convenience method to convert the [ArrangementBaseItem.validThru] string value to a [ZonedDateTime].
 *
 * Returns null if [validThru] is null.
 *
 * @return The converted [ZonedDateTime].
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun ArrangementBaseItem.validThruAsDateTime(): ZonedDateTime? {
    // Needs an ISO zoned string. validThru gets no special handling here.
    return validThru?.run { ZonedDateTime.parse(this) }
}
