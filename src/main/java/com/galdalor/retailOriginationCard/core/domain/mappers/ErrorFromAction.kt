/*
 * Carries an error key and message through an Android Parcel; writeToParcel writes the key and
 * then the message, and the parcel constructor that CREATOR calls must read them in that order.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.os.Parcel
import android.os.Parcelable

data class ErrorFromAction(
    val key: String,
    val message: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ErrorFromAction> {
        override fun createFromParcel(parcel: Parcel): ErrorFromAction {
            return ErrorFromAction(parcel)
        }

        override fun newArray(size: Int): Array<ErrorFromAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fails with a null-pointer error if either string reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(key)
        out.writeString(message)
    }
}
