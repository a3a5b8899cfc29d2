package com.galdalor.android.common.utils.dbs;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;

import java.text.DateFormat;
import java.util.Date;

/**
 * Base class used to build a Params object.
 */
public abstract class ParamsBuilder {

    /**
     * Every put writes into this single instance and build() returns it directly, so puts made
     * after build() still change the Params already returned.
     */
    private final MutableParams params = new MutableParams();

    /**
     * Every typed overload ends here, so each value is stored as its string form.
     */
    public final void put(String key, @NonNull String value) {
        params.put(key, value);
    }

    public final void put(String key, boolean value) {
        put(key, Boolean.toString(value));
    }

    public final void put(String key, int value) {
        put(key, Integer.toString(value));
    }

    public final void put(String key, long value) {
        put(key, Long.toString(value));
    }

    /**
     * Without a format the date is sent as epoch milliseconds; one second past the epoch becomes
     * "1000".
     */
    public void put(String key, @NonNull Date date) {
        put(key, date.getTime());
    }

    /**
     * Puts the key/value pair to the params. Converts the date according to supplied date format.
     * @param key key for the request param
     * @param date date to be accepted in the request param
     * @param format specifies the format of the date
     */
    public final void put(String key, @NonNull Date date, @NonNull DateFormat format) {
        put(key, format.format(date));
    }

    /**
     * Puts the key/value pair to the params. Converts the date according to supplied date format
     * and date limit.
     * @param key key for the request param
     * @param date date to be accepted in the request param
     * @param format specifies the format of the date
     */
    public final void put(String key, @NonNull Date date, @NonNull LimitedDateTimeFormat format) {
        put(key, format.format(date));
    }

    /**
     * Puts the key/value pair to the params using toString() method.
     * @param key key for the request param
     * @param value value whose string form is put
     */
    public void put(String key, @NonNull Object value) {
        // Strings, Dates and primitives bind to the more specific overloads at compile time, so
        // only other types reach this one.
        put(key, value.toString());
    }

    public final Params build() {
        return params;
    }

}
