/*
 * Describes one named step, whether it is enabled, and its optional back and forward strings,
 * written to a Parcel field by field in declaration order.
 */
package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class StepInfo(
    val back: String?,
    val enabled: Boolean,
    val forward: String?,
    val name: String
) : Parcelable {
    /**
     * back and forward may come back null, but name is unwrapped with !!, so a parcel holding a
     * null name throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(back)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(forward)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StepInfo> {
        override fun createFromParcel(parcel: Parcel): StepInfo = StepInfo(parcel)

        override fun newArray(size: Int): Array<StepInfo?> = arrayOfNulls(size)
    }
}
