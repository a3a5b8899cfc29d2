/*
 * Carries a deposit setup (term length, amount, currency and two yes/no options) through an
 * Android Parcel. writeToParcel writes the five fields in declaration order, and CREATOR's private
 * constructor reads them back in that order.
 */
package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class SavingsSetupData(
    val duration: Int,
    val amount: Double,
    val currency: String,
    val isInterestRateVariable: Boolean,
    val isPayoutMonthly: Boolean
) : Parcelable {
    /**
     * The reads must follow exactly the order writeToParcel writes in, because changing either
     * side shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        duration = parcel.readInt(),
        amount = parcel.readDouble(),
        currency = parcel.readString()!!,
        isInterestRateVariable = parcel.readInt() != 0,
        isPayoutMonthly = parcel.readInt() != 0
    )

    companion object CREATOR : Parcelable.Creator<SavingsSetupData> {
        override fun createFromParcel(parcel: Parcel): SavingsSetupData {
            return SavingsSetupData(parcel)
        }

        override fun newArray(size: Int): Array<SavingsSetupData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        // Booleans are written as ints, true as 1 and false as 0, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isInterestRateVariable) 1 else 0)
        parcel.writeInt(if (isPayoutMonthly) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
