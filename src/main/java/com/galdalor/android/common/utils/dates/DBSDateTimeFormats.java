/*
 * Static factories that build ISO 8601 style formatters, each returned as a LimitedDateTimeFormat.
 * The date-time methods join a fixed "yyyy-MM-dd'T'HH:mm:ss" stem, an optional ".SSS" part from
 * getMillisecondsPart and, for offset variants, a zone suffix. The zone is then UTC for the local,
 * date-only and time-only variants, the caller's zone when one is passed, or the JVM default
 * otherwise. Each call returns a new formatter.
 */
package com.galdalor.android.common.utils.dates;

import java.util.TimeZone;

public final class DBSDateTimeFormats {

    /**
     * Used by the local, date-only and time-only factories, so their output carries no offset yet
     * is written and read as UTC.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * newIsoOffsetDateTimeInstance(true) produces dates in ISO format with local timezone (based in yyyy-mm-ddTHH:mm:ss.SSSXXX mask)
     * newIsoLocalDateTimeInstance() produces dates in ISO format with UTC timezone (based in yyyy-mm-ddTHH:mm:ss mask)
     * The no-argument variants omit fractions of seconds (.SSS)
     */
    public static LimitedDateTimeFormat newIsoLocalDateTimeInstance() {
        return newIsoLocalDateTimeInstance(false);
    }

    public static LimitedDateTimeFormat newIsoOffsetDateTimeInstance() {
        return newIsoOffsetDateTimeInstance(false);
    }

    public static LimitedDateTimeFormat newIsoLocalDateTimeInstance(boolean useMilliseconds) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss" + getMillisecondsPart(useMilliseconds);

        return new SimpleLimitedDateTimeFormat(pattern, UTC);
    }


    public static LimitedDateTimeFormat newIsoOffsetDateTimeInstance(TimeZone timeZone) {
        return newIsoOffsetDateTimeInstance(false, timeZone);
    }

    public static LimitedDateTimeFormat newIsoOffsetDateTimeInstance(boolean useMilliseconds) {
        String pattern = getIsoOffsetDateTimePattern(useMilliseconds);

        // The check returns true, so this path builds a SimpleLimitedDateTimeFormat with no
        // explicit zone, leaving it on the JVM default time zone.
        if (canUseNativeIsoTimeZonePattern()) {
            return new SimpleLimitedDateTimeFormat(pattern);
        } else {
            return new DateTimeWithISOTimeZoneFormat(pattern);
        }
    }

    public static LimitedDateTimeFormat newIsoOffsetDateTimeInstance(boolean useMilliseconds, TimeZone timeZone) {
        String pattern = getIsoOffsetDateTimePattern(useMilliseconds);

        if (canUseNativeIsoTimeZonePattern()) {
            return new SimpleLimitedDateTimeFormat(pattern, timeZone);
        } else {
            return new DateTimeWithISOTimeZoneFormat(pattern, timeZone);
        }
    }

    public static LimitedDateTimeFormat newIsoOffsetDateTimeInstance(boolean useMilliseconds, boolean useISOZone) {
        if (useISOZone) {
            //first ask if the ISO Zone representation could be supported with native API, then apply ISO time-zone,
            // if not use a custom class for a ISO time-zone representation
            return newIsoOffsetDateTimeInstance(useMilliseconds);
        } else {

            // With useISOZone false the suffix is the RFC 822 "Z" letter, which SimpleDateFormat
            // writes as a four-digit offset such as +0100 rather than the +01:00 form that "XXX"
            // gives.
            String suffix = "Z";
            String pattern = "yyyy-MM-dd'T'HH:mm:ss" + getMillisecondsPart(useMilliseconds) +
                    suffix;

            return new SimpleLimitedDateTimeFormat(pattern);
        }

    }

    private DBSDateTimeFormats() {
        // Throwing, not just being private, also stops instantiation through reflection.
        throw new UnsupportedOperationException("This class is only used for static factory methods");
    }

    private static boolean canUseNativeIsoTimeZonePattern() {
        return true;
    }

    private static String getIsoOffsetDateTimePattern(boolean useMilliseconds) {
        // Since canUseNativeIsoTimeZonePattern returns true the suffix is "XXX", so with
        // milliseconds the pattern is yyyy-MM-dd'T'HH:mm:ss.SSSXXX.
        String suffix = canUseNativeIsoTimeZonePattern() ? "XXX" : "Z";

        String pattern = "yyyy-MM-dd'T'HH:mm:ss" + getMillisecondsPart(useMilliseconds) +
                suffix;
        return pattern;
    }

    private static String getMillisecondsPart(boolean useMilliseconds) {
        return useMilliseconds ? ".SSS" : "";
    }

    public static LimitedDateTimeFormat newIsoLocalDateInstance() {
        return new SimpleLimitedDateTimeFormat("yyyy-MM-dd", UTC);
    }

    public static LimitedDateTimeFormat newIsoLocalTimeInstance() {
        return new SimpleLimitedDateTimeFormat("HH:mm:ss", UTC);
    }
}
