/*
 * Holds an id and key pair that Gson maps from JSON "id" and "key" and Android passes as a Parcel.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IdKeyPair(
    @SerializedName("id") val id: String? = null,
    @SerializedName("key") val key: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IdKeyPair> {
        override fun createFromParcel(parcel: Parcel): IdKeyPair {
            // Reads id then key, the order writeToParcel writes them; changing one side alone
            // would swap the fields.
            return IdKeyPair(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<IdKeyPair?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }
}
