/*
 * Packs one error, a key and a message, into an Android Parcel; the creator rebuilds it by reading
 * the two strings back in the order writeToParcel wrote them.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.os.Parcel
import android.os.Parcelable

data class ErrorFromAction(
    val key: String,
    val message: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorFromAction> {
        override fun createFromParcel(parcel: Parcel): ErrorFromAction {
            // Throws if either string reads back as null.
            return ErrorFromAction(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorFromAction?> {
            return arrayOfNulls(size)
        }
    }
}
