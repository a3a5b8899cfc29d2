/*
 * Holds an id and key pair, mapped from JSON by Gson field names and passed between Android
 * components as a Parcelable.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmploymentStatusList(
    @SerializedName("id")
    val id: String?,
    @SerializedName("key")
    val key: String?
) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them; reversing either side
     * would swap id and key.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(key)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so it is exposed under the name Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<EmploymentStatusList> {
        override fun createFromParcel(parcel: Parcel) = EmploymentStatusList(parcel)

        override fun newArray(size: Int): Array<EmploymentStatusList?> = arrayOfNulls(size)
    }
}
