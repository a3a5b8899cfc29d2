/*
 * A nullable id and key pair that Gson maps from the JSON fields "id" and "key", and that travels
 * through Parcels by a hand-written Parcelable.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdKeyPair(
    @SerializedName("id") val id: String? = null,
    @SerializedName("key") val key: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdKeyPair> {
        override fun createFromParcel(parcel: Parcel): IdKeyPair {
            // Nulls round-trip here because writeString accepts null and readString returns it, so
            // no !! is needed.
            return IdKeyPair(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<IdKeyPair?> {
            return arrayOfNulls(size)
        }
    }

}
