/*
 * Holds the customer's request under Gson key names and copies it through a Parcel.
 * overdraftDuration is text, not a count, while paymentDay is an Int. No range is checked for
 * either here.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What the customer asked for: standard or not, amount, payment day, the overdraft's end date and monthly reduction.
 */
data class OverdraftRequest(
    @SerializedName("type") val type: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("paymentDay") val paymentDay: Int? = null,
    @SerializedName("additionalServiceType") val additionalServiceType: String? = null,
    @SerializedName("overdraftDuration") val overdraftDuration: String? = null,
    @SerializedName("monthlyReduction") val monthlyReduction: Double? = null
) : Parcelable {

    /**
     * Six tagged writes; createFromParcel reads String, Double, Int, String, String, Double in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(amount)
        parcel.writeValue(paymentDay)
        parcel.writeValue(additionalServiceType)
        parcel.writeValue(overdraftDuration)
        parcel.writeValue(monthlyReduction)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OverdraftRequest> {
        /**
         * A value written as null comes back as null, so an unset monthlyReduction stays unset
         * rather than becoming 0.0.
         */
        override fun createFromParcel(parcel: Parcel) = OverdraftRequest(
            parcel.readValue(OverdraftRequest::class.java.classLoader) as String?,
            parcel.readValue(OverdraftRequest::class.java.classLoader) as Double?,
            parcel.readValue(OverdraftRequest::class.java.classLoader) as Int?,
            parcel.readValue(OverdraftRequest::class.java.classLoader) as String?,
            parcel.readValue(OverdraftRequest::class.java.classLoader) as String?,
            parcel.readValue(OverdraftRequest::class.java.classLoader) as Double?
        )

        override fun newArray(size: Int): Array<OverdraftRequest?> = arrayOfNulls(size)
    }
}
