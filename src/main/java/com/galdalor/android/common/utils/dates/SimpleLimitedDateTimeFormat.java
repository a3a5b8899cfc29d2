/*
 * Adapts one SimpleDateFormat to the LimitedDateTimeFormat contract, passing format and parse
 * straight through to it.
 */
package com.galdalor.android.common.utils.dates;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SimpleLimitedDateTimeFormat implements LimitedDateTimeFormat {

    private final DateFormat actualDateFormat;

    public SimpleLimitedDateTimeFormat(String pattern) {
        // Locale.US keeps digits and symbols fixed whatever the device locale is.
        this.actualDateFormat = new SimpleDateFormat(pattern, Locale.US);
    }

    public SimpleLimitedDateTimeFormat(String pattern, TimeZone timeZone) {
        // Delegating first creates the formatter, so the zone can be set on it afterwards.
        this(pattern);
        actualDateFormat.setTimeZone(timeZone);
    }

    @Override
    public String format(Date date) {
        return actualDateFormat.format(date);
    }

    @Override
    public Date parse(String source) throws ParseException {
        return actualDateFormat.parse(source);
    }
}
