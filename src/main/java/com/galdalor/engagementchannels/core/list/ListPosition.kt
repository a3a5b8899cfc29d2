/*
 * Holds an item's list index and its first and last flags, and makes them Parcelable.
 */
package com.galdalor.engagementchannels.core.list

import android.os.Parcel
import android.os.Parcelable

data class ListPosition(
    val index: Int,
    val first: Boolean = false,
    val last: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Booleans are written as the ints 1 or 0. For example, first=true and last=false are written
     * as 1 then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        writeInt((if (first) 1 else 0))
        writeInt((if (last) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListPosition> = object : Parcelable.Creator<ListPosition> {
            // Reads must follow the write order of index, first, last. Any nonzero int becomes
            // true.
            override fun createFromParcel(source: Parcel): ListPosition = ListPosition(
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ListPosition?> = arrayOfNulls(size)
        }
    }
}
