/*
 * Holds the limit-change anchor data as Gson reads it from JSON: card and product identifiers plus
 * employment status, monthly expense and consent. It parcels this data by hand. writeToParcel
 * stores all eight fields with writeValue in declaration order, and CREATOR rebuilds the object by
 * reading the same eight values back in that order.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The card the limit change is for and the customer's answers on the first step.
 */
data class AnchorData(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("actionType") val actionType: Int? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("employmentStatus") val employmentStatus: String? = null,
    @SerializedName("monthlyExpense") val monthlyExpense: Int? = null,
    @SerializedName("consent") val consent: Boolean? = null
) : Parcelable {

    /**
     * writeValue records a type tag for each value, so the Int? and Boolean? fields keep both
     * their type and a null. A plain writeInt could not carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userId)
        parcel.writeValue(productId)
        parcel.writeValue(productType)
        parcel.writeValue(actionType)
        parcel.writeValue(accountNumber)
        parcel.writeValue(employmentStatus)
        parcel.writeValue(monthlyExpense)
        parcel.writeValue(consent)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AnchorData> {
        /**
         * Reads go by position: the fourth and seventh values are cast to Int? and the eighth to
         * Boolean?. If the write order changes, these casts throw at runtime.
         */
        override fun createFromParcel(parcel: Parcel) = AnchorData(
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as Int?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as Int?,
            parcel.readValue(AnchorData::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<AnchorData?> = arrayOfNulls(size)
    }
}
