/*
 * Holds a non-null id and statusKey and implements Parcelable by hand so instances can be passed
 * in Android Parcels; writeToParcel and createFromParcel must keep the same field order.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class EmploymentStatus(val id: String, val statusKey: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(statusKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmploymentStatus> {
        override fun createFromParcel(parcel: Parcel): EmploymentStatus {
            // readString can return null; if it does, !! throws, since both fields are non-null.
            return EmploymentStatus(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmploymentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
