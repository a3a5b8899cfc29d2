/*
 * Wraps a SimpleDateFormat whose pattern must end with a five-character RFC 822 zone. format
 * rewrites that tail into ISO form, and parse reverses the rewrite before delegating, so both
 * directions go through the same wrapped formatter.
 */
package com.galdalor.android.common.utils.dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats with an RFC 822 zone ("Z", e.g. +0200) but writes and reads it in ISO form (+02:00, or Z for UTC),
 * for platforms whose SimpleDateFormat has no "XXX".
 */
public class DateTimeWithISOTimeZoneFormat implements LimitedDateTimeFormat {

    private final SimpleDateFormat actualDateFormat;

    public DateTimeWithISOTimeZoneFormat(String pattern) {
        // Locale.US keeps the digits and text of the output independent of the device language.
        this.actualDateFormat = new SimpleDateFormat(pattern, Locale.US);
    }

    public DateTimeWithISOTimeZoneFormat(String pattern, TimeZone timeZone) {
        this(pattern);
        actualDateFormat.setTimeZone(timeZone);
    }

    @Override
    public String format(Date date) {
        // The text must end with a zone such as +0530. Output shorter than five characters makes
        // the substring calls below throw.
        String text = actualDateFormat.format(date);
        // +0200 -> +02:00; +0000 -> Z
        String zone = text.substring(text.length() - 5);
        String base = text.substring(0, text.length() - 5);
        // Example: "...+0530" keeps the base, then gives "+05" + ":" + "30", that is "...+05:30".
        // "...+0000" becomes "...Z".
        return "+0000".equals(zone) ? base + "Z" : base + zone.substring(0, 3) + ":" + zone.substring(3);
    }

    @Override
    public Date parse(String source) throws ParseException {
        String text = source;
        // Example: "...Z" becomes "...+0000", which the Z pattern accepts.
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1) + "+0000";
        } else if (text.length() > 6 && text.charAt(text.length() - 3) == ':') {
            text = text.substring(0, text.length() - 3) + text.substring(text.length() - 2);
        }
        return actualDateFormat.parse(text);
    }
}
