/*
 * Describes one flow step and its back and forward targets as a Parcelable. The four fields are
 * written and read in the same order, with enabled stored as the int 1 or 0.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class StepInfo(
    val back: String?,
    val enabled: Boolean,
    val forward: String?,
    val name: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StepInfo> {
        override fun createFromParcel(parcel: Parcel): StepInfo {
            // Kotlin evaluates arguments left to right, so the reads follow the write order; name
            // must not be null.
            return StepInfo(parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StepInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(back)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(forward)
        parcel.writeString(name)
    }
}
