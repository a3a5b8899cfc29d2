package com.seldenex.androidtermdeposit.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A current account of the customer: the deposit is paid from it (source) and paid out to it
 * (destination). Sent back to the bank as it came (PaymentSubmitData).
 */
data class Account(
    val id: String,
    val balance: Double,
    val number: String,
    val currency: String,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(balance)
        parcel.writeString(number)
        parcel.writeString(currency)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel) =
            Account(parcel.readString().orEmpty(), parcel.readDouble(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
