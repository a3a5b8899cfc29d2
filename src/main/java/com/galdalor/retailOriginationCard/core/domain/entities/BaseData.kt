/*
 * Holds a base rate's id, type, description and value as Gson reads them from JSON, and parcels
 * them by hand. writeToParcel and CREATOR.createFromParcel pass the four strings by position, in
 * field order.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The base rate an interest rate is built on.
 */
data class BaseData(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable {

    /**
     * This order must match the constructor argument order in createFromParcel. writeString
     * accepts null, so absent fields come back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeString(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BaseData> {
        override fun createFromParcel(parcel: Parcel) =
            BaseData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BaseData?> = arrayOfNulls(size)
    }
}
