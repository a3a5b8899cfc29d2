/*
 * Records the account and payment day the customer picked, parsed from JSON by Gson. It passes
 * through a Parcel with its three fields written and read in the same order.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The account and day the instalments are paid from.
 */
data class ChosenStandingOrderData(
    @SerializedName("accountId") val accountId: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("selectedPaymentDay") val selectedPaymentDay: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(accountId)
        parcel.writeValue(accountNumber)
        parcel.writeValue(selectedPaymentDay)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ChosenStandingOrderData> {
        /**
         * readValue returns the boxed value or null, so an unset selectedPaymentDay comes back
         * null. The class loader matters only for nested Parcelable values, and there are none
         * here.
         */
        override fun createFromParcel(parcel: Parcel) = ChosenStandingOrderData(
            parcel.readValue(ChosenStandingOrderData::class.java.classLoader) as String?,
            parcel.readValue(ChosenStandingOrderData::class.java.classLoader) as String?,
            parcel.readValue(ChosenStandingOrderData::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<ChosenStandingOrderData?> = arrayOfNulls(size)
    }
}
