/*
 * Describes an offer's interest rate parsed from JSON, optionally nesting another InterestRates in
 * base for the rate it builds on. Scalars go through writeValue and the nested rate through
 * writeParcelable, and createFromParcel reads them back in that order, recursing once per level of
 * nesting.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The interest rate of an offer: its base rate and the spread above it.
 */
data class InterestRates(
    @SerializedName("baseGrpDisplay") val baseGrpDisplay: String? = null,
    @SerializedName("baseValue") val baseValue: String? = null,
    @SerializedName("spread") val spread: String? = null,
    @SerializedName("value") val value: Double? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("base") val base: InterestRates? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(baseGrpDisplay)
        parcel.writeValue(baseValue)
        parcel.writeValue(spread)
        parcel.writeValue(value)
        parcel.writeValue(type)
        // writeParcelable writes the class name and then base's own fields, or a null marker when
        // base is null, which readParcelable turns back into null. A rate over a base over nothing
        // is written as two nested records.
        parcel.writeParcelable(base, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InterestRates> {
        override fun createFromParcel(parcel: Parcel) = InterestRates(
            parcel.readValue(InterestRates::class.java.classLoader) as String?,
            parcel.readValue(InterestRates::class.java.classLoader) as String?,
            parcel.readValue(InterestRates::class.java.classLoader) as String?,
            parcel.readValue(InterestRates::class.java.classLoader) as Double?,
            parcel.readValue(InterestRates::class.java.classLoader) as String?,
            parcel.readParcelable(InterestRates::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<InterestRates?> = arrayOfNulls(size)
    }
}
