/*
 * Holds the calculator's answer read from JSON and lets it pass through a Parcel. All five fields
 * are nullable and default to null. endDate stays as the server's text and is not parsed here.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The months needed to bring the overdraft down to the casual overdraft (the bank's calculator).
 */
data class DurationCalcResponse(
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("casualOd") val casualOd: Double? = null,
    @SerializedName("gradualLowValue") val gradualLowValue: Double? = null,
    @SerializedName("endDate") val endDate: String? = null
) : Parcelable {

    /**
     * duration is boxed as an Integer and the three amounts as Doubles. readValue returns them as
     * the same boxed types, which the casts below expect.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(duration)
        parcel.writeValue(amount)
        parcel.writeValue(casualOd)
        parcel.writeValue(gradualLowValue)
        parcel.writeValue(endDate)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DurationCalcResponse> {
        /**
         * Each readValue returns the next tagged value, or null where null was written, so a cast
         * to a nullable type accepts both.
         */
        override fun createFromParcel(parcel: Parcel) = DurationCalcResponse(
            parcel.readValue(DurationCalcResponse::class.java.classLoader) as Int?,
            parcel.readValue(DurationCalcResponse::class.java.classLoader) as Double?,
            parcel.readValue(DurationCalcResponse::class.java.classLoader) as Double?,
            parcel.readValue(DurationCalcResponse::class.java.classLoader) as Double?,
            parcel.readValue(DurationCalcResponse::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<DurationCalcResponse?> = arrayOfNulls(size)
    }
}
