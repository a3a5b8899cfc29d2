/*
 * Holds an id and a status key and moves them through an Android Parcel: writeToParcel writes the
 * two strings, and the parcel constructor, used by CREATOR, reads them back in that same order.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.os.Parcel
import android.os.Parcelable

data class EmploymentStatus(
    val id: String,
    val statusKey: String
): Parcelable {

    companion object CREATOR : Parcelable.Creator<EmploymentStatus> {
        override fun createFromParcel(parcel: Parcel): EmploymentStatus {
            return EmploymentStatus(parcel)
        }

        override fun newArray(size: Int): Array<EmploymentStatus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Throws if either string reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeString(statusKey)

    }

}
