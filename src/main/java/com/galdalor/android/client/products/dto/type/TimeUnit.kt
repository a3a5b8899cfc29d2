/*
 * Lists term units with one-letter codes, which Gson maps through SerializedName, and looks up a
 * unit by its code.
 */
package com.galdalor.android.client.products.dto.type

import com.google.gson.annotations.SerializedName

public enum class TimeUnit(public val timeUnit: String) {
    @SerializedName("D") DAILY("D"),
    @SerializedName("W") WEEKLY("W"),
    @SerializedName("M") MONTHLY("M"),
    @SerializedName("Y") YEARLY("Y");

    companion object {
        @JvmStatic
        fun fromString(timeUnit: String): TimeUnit {
            values().forEach {
                // The match ignores case, so "m" gives MONTHLY, while an unknown code such as "Q"
                // reaches the exception.
                if (it.timeUnit.equals(timeUnit, ignoreCase = true)) {
                    return it
                }
            }
            throw IllegalArgumentException("No TimeUnit with name ${timeUnit}was found")
        }
    }
}
