package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing customer data.
 *
 * @property employmentStatus The employment status of the customer.
 * @property consent The consent status of the customer.
 */
data class CustomerData (
    val employmentStatus: String,
    val consent: Boolean
) : Parcelable {

    /**
     * Constructor for creating a CustomerData object from a Parcel.
     *
     * @param parcel The Parcel containing the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    /**
     * Write the data to the Parcel.
     * * The order of writing should match the order of reading in the constructor.
     * * This method is called when the object is being serialized.
     * * It should write all the properties of the object to the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The string goes first and the flag second, matching the Parcel constructor's read order.
        out.writeString(employmentStatus)
        // The Boolean is stored as an int, 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (consent) 1 else 0)
    }

    /**
     * The companion is named CREATOR so Android finds it as the static field when recreating this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<CustomerData> {
        override fun createFromParcel(parcel: Parcel): CustomerData = CustomerData(parcel)

        override fun newArray(size: Int): Array<CustomerData?> = arrayOfNulls(size)
    }
}
