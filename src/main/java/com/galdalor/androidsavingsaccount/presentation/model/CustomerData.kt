/*
 * Carries a customer's employment status and consent flag through an Android Parcel, writing the
 * string and then the flag, and the creator reads them back in that same order.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains Customer  Data
 * @see @android.os.Parcelable
 */
data class CustomerData(
    val employmentStatus: String,
    val consent: Boolean
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(employmentStatus)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (consent) 1 else 0)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<CustomerData> {
        override fun createFromParcel(parcel: Parcel): CustomerData {
            with(parcel) {
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                return CustomerData(readString()!!, (readInt() != 0))
            }
        }

        override fun newArray(size: Int): Array<CustomerData?> {
            return arrayOfNulls(size)
        }
    }
}
