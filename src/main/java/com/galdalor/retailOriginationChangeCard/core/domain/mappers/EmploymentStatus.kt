/*
 * Lets an id and status key pair travel between Android components by flattening it into a Parcel
 * and rebuilding it.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.os.Parcel
import android.os.Parcelable

data class EmploymentStatus(val id: String, val statusKey: String):Parcelable {
    companion object{
        /**
         * Android finds this static field to recreate instances from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<EmploymentStatus> = Creator()
    }

    class Creator : Parcelable.Creator<EmploymentStatus> {
        override fun createFromParcel(parcel: Parcel): EmploymentStatus {
            // Reads the fields in the order writeToParcel writes them; a null string throws here.
            return EmploymentStatus(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmploymentStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(statusKey)
    }
}
