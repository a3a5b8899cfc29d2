package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults allow construction with no arguments, giving empty strings and zero numbers. The
 * Parcel constructor never relies on them.
 */
data class CurrencyInterestRates(
    val currency: String = "",
    val type: String = "",
    val value: Double = 0.0,
    val minDuration: Int = 0
) : Parcelable {

    /**
     * * Parcelable implementation
     * * This constructor is used to read data from a Parcel.
     * * It assumes that the data was written in the same order as defined below.
     * * The `Parcelable.Creator` interface is used to create an instance of this class from a Parcel.
     * * The `writeToParcel` method is used to write the data to a Parcel.
     * * The `CREATOR` is a static field that holds an instance of the `Parcelable.Creator` interface.
     * *
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    /**
     * * Write the data to the Parcel.
     * * The order of writing should match the order of reading in the constructor.
     * * This method is called when the object is being serialized.
     * * It should write all the properties of the object to the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must stay currency, type, value, minDuration, the same order the Parcel
        // constructor reads. A mismatch misreads the following fields.
        out.writeString(currency)
        out.writeString(type)
        out.writeDouble(value)
        out.writeInt(minDuration)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CurrencyInterestRates> {
        override fun createFromParcel(parcel: Parcel): CurrencyInterestRates = CurrencyInterestRates(parcel)

        override fun newArray(size: Int): Array<CurrencyInterestRates?> = arrayOfNulls<CurrencyInterestRates>(size)
    }

}
