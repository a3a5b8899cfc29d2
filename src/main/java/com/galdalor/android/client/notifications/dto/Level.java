package com.galdalor.android.client.notifications.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the level of severity of a notification.
 *
 * @see Notification#getLevel()
 */
public enum Level {
    /** urgent notification. */
    @SerializedName("ALERT")
    ALERT("ALERT"),

    /** a notification which needs attention. */
    @SerializedName("WARNING")
    WARNING("WARNING"),

    /** notification informing about successful operation. */
    @SerializedName("SUCCESS")
    SUCCESS("SUCCESS"),

    /** informative notification. */
    @SerializedName("INFO")
    INFO("INFO");

    private final String levelString;

    Level(String levelString) {
        this.levelString = levelString;
    }

    /**
     * Matches case-insensitively against each constant's string, so "alert" yields ALERT. A null
     * or unknown string throws IllegalArgumentException rather than returning null.
     */
    public static Level fromString(String levelString) {
        for (Level level : Level.values()) {
            if (level.levelString.equalsIgnoreCase(levelString)) {
                return level;
            }
        }
        throw new IllegalArgumentException("No Level with name '" + levelString + "' was found");
    }

    public String getLevel() {
        return this.levelString;
    }
}
