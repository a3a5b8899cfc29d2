package com.galdalor.android.client.transactions.dto.types;

import com.google.gson.annotations.SerializedName;

/**
 * Types of interval duration
 */

public enum IntervalDuration {

    /**
     * The constant names differ from the wire values. DAILY is written as "DAY", and
     * fromString("DAILY") throws.
     */
    @SerializedName("DAY")
    DAILY("DAY"),

    @SerializedName("WEEK")
    WEEKLY("WEEK"),

    @SerializedName("MONTH")
    MONTHLY("MONTH"),

    @SerializedName("YEAR")
    YEARLY("YEAR");

    private final String serializedName;

    /**
     * Constructor for enum
     *
     * @param serializedName: value for enum
     */
    IntervalDuration(String serializedName) {
        this.serializedName = serializedName;
    }

    /**
     * Get enum of intervalDuration from string
     *
     * @param intervalDurationString: string value
     * @return IntervalDuration enum
     */

    public static IntervalDuration fromString(String intervalDurationString) {
        // The match ignores case against the wire value only, so "week" gives WEEKLY. Null or
        // unknown text throws IllegalArgumentException.
        for (IntervalDuration intervalDuration : values()) {
            if (intervalDuration.serializedName.equalsIgnoreCase(intervalDurationString)) {
                return intervalDuration;
            }
        }
        throw new IllegalArgumentException("No Interval duration with name '" + intervalDurationString + "' was found");
    }

    /**
     * gets the interval duration type value
     *
     * @return interval duration type value
     */

    public String getIntervalDuration() {
        return serializedName;
    }

}
