package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing a list of interest rates.
 *
 * @property interestRates The list of interest rates.
 */
data class InterestRates(
    val interestRates: List<InterestRate>?
) : Parcelable {

    /**
     * Layout is a flag int (0 means null, anything else means present), then the size, then each
     * item. An empty list writes 1, 0 and reads back as an empty list, not null.
     */
    constructor(parcel: Parcel) : this(
        // Read the null flag, then the size of the list and each InterestRate item
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<InterestRate>(size).apply {
                // Items carry no per-item flag. The count read just before is the only way to know
                // where the list ends.
                repeat(size) {
                    // Read each InterestRate item from the parcel
                    val interestRate = InterestRate.CREATOR.createFromParcel(parcel)
                    // Add the interest rate to the list
                    add(interestRate)
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write the null flag, then the size of the list and each InterestRate item
        if (interestRates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(interestRates.size)
            // Each item writes its own fields directly. Items need no null flag because the list
            // type forbids null elements.
            interestRates.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<InterestRates> {
        override fun createFromParcel(parcel: Parcel): InterestRates = InterestRates(parcel)

        override fun newArray(size: Int): Array<InterestRates?> = arrayOfNulls(size)
    }
}
