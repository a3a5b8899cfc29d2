/*
 * Holds one error's key and message and makes it Parcelable for passing between Android
 * components.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.os.Parcel
import android.os.Parcelable

data class ErrorFromAction(val key: String, val message: String):Parcelable {
    companion object{
        /**
         * ErrorMapper also uses this to read each nested error.
         */
        @JvmField val CREATOR: Parcelable.Creator<ErrorFromAction> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorFromAction> {
        override fun createFromParcel(parcel: Parcel): ErrorFromAction {
            // Reads key then message, matching writeToParcel's order; a null string throws.
            return ErrorFromAction(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorFromAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(message)
    }
}
