package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing an interest rate.
 * * @property typeOfIr The type of interest rate.
 * * @property valueOfInterestRate The value of the interest rate.
 */
data class InterestRate(
    val typeOfIr: String,
    val valueOfInterestRate: Double
) : Parcelable {
    /**
     * * Parcelable implementation
     * * This constructor is used to read data from a Parcel.
     * * It assumes that the data was written in the same order as defined above.
     * * The `Parcelable.Creator` interface is used to create an instance of this class from a Parcel.
     * * The `writeToParcel` method is used to write the data to a Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // InterestRates writes these items inline with no per-item header, so changing this order
        // or adding fields also changes the InterestRates layout.
        out.writeString(typeOfIr)
        out.writeDouble(valueOfInterestRate)
    }

    companion object CREATOR : Parcelable.Creator<InterestRate> {
        /**
         * Called once per list item by InterestRates, reading the string and then the double.
         */
        override fun createFromParcel(parcel: Parcel): InterestRate = InterestRate(parcel)

        override fun newArray(size: Int): Array<InterestRate?> = arrayOfNulls(size)
    }
}
