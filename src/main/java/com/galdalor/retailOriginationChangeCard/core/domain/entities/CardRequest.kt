/*
 * Carries a requested amount and duration, mapped from JSON under those keys by Gson. It parcels
 * them as a flag-prefixed double followed by a flag-prefixed int.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardRequest(
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("duration")
        val duration: Int?
) : Parcelable {
    // Each nullable value is preceded by an int flag: 0 for null, 1 for present.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * The write order must match the constructor's read order, amount first and then duration.
     * With amount null and duration 12, the parcel holds 0, 1, 12.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR by name to rebuild a request from a parcel or to size an array of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<CardRequest> {
        override fun createFromParcel(parcel: Parcel): CardRequest {
            return CardRequest(parcel)
        }

        override fun newArray(size: Int): Array<CardRequest?> {
            return arrayOfNulls(size)
        }
    }
}
