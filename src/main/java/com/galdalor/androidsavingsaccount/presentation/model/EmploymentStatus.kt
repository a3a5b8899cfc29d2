/*
 * Pairs an integer id with a text value and moves it through a Parcel, writing the id before the
 * value; the creator must read in that order because Parcel fields carry no names.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This class contains Employment Status
 * @see @android.os.Parcelable
 */
data class EmploymentStatus(
    val id: Int,
    val value: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(value)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<EmploymentStatus> {
        override fun createFromParcel(parcel: Parcel): EmploymentStatus {
            with(parcel) {
                return EmploymentStatus(
                    readInt(),
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<EmploymentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
