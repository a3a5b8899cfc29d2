/*
 * Records the first payment into the new account, every field nullable, and parcels account,
 * amount and skipped in that order, which createFromParcel reads back and casts.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.galdalor.androidsavingsaccount.domain.model.Account

/**
 * The first payment into the new account: from which account, how much, or skipped.
 */
data class PaymentData(
    val account: Account?,
    val amount: Double?,
    val skipped: Boolean?
) : Parcelable {

    /**
     * writeValue tags each value with its type, so a null field is read back as null and the
     * account must be a type Parcel can write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(account)
        parcel.writeValue(amount)
        parcel.writeValue(skipped)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel) = PaymentData(
            parcel.readValue(Account::class.java.classLoader) as Account?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls(size)
    }
}
