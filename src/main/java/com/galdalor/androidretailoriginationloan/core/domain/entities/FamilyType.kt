/*
 * A non-null id and typeKey pair that is parcelled by hand: writeToParcel writes id then typeKey,
 * and CREATOR reads them back in that order.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class FamilyType(val id: String, val typeKey: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(typeKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyType> {
        override fun createFromParcel(parcel: Parcel): FamilyType {
            // A null string from the parcel makes !! throw a NullPointerException.
            return FamilyType(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FamilyType?> {
            return arrayOfNulls(size)
        }
    }
}
