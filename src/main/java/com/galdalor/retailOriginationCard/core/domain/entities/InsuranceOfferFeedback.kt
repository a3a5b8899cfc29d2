/*
 * Holds two boolean answers and passes them through an Android Parcel. writeToParcel stores each
 * flag as an int, and CREATOR reads the ints back in the same order.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class InsuranceOfferFeedback(
    val acceptCardInsuranceOffer: Boolean = false,
    val acceptHealthInsuranceOffer: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (acceptCardInsuranceOffer) 1 else 0)
        out.writeInt(if (acceptHealthInsuranceOffer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InsuranceOfferFeedback> {
        override fun createFromParcel(parcel: Parcel): InsuranceOfferFeedback {
            // Any nonzero int reads as true. Kotlin evaluates arguments left to right, so the
            // first read fills acceptCardInsuranceOffer, which matches the write order.
            return InsuranceOfferFeedback(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<InsuranceOfferFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
