/*
 * Holds the final offer's thirteen values as read from JSON and copies them through a Parcel. Most
 * fields are numbers or text, but interestRates is a nested object. It goes through the same
 * tagged calls, with this class's loader passed so it can be rebuilt. Nothing here relates the
 * fields to each other: amount, limit, totalAmount and totalCosts are kept exactly as the server
 * sent them.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The final overdraft offer the customer signs.
 */
data class FinalOfferData(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("limit") val limit: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("featureId") val featureId: String? = null,
    @SerializedName("interestRate") val interestRate: Double? = null,
    @SerializedName("interestRates") val interestRates: InterestRatesData? = null,
    @SerializedName("effectiveInterestRate") val effectiveInterestRate: Double? = null,
    @SerializedName("originationFee") val originationFee: Double? = null,
    @SerializedName("totalAmount") val totalAmount: Double? = null,
    @SerializedName("totalCosts") val totalCosts: Double? = null,
    @SerializedName("disbursementDt") val disbursementDt: String? = null,
    @SerializedName("annualFee") val annualFee: Double? = null
) : Parcelable {

    /**
     * The thirteen writes follow declaration order, and the thirteen reads in createFromParcel
     * follow the same order and types. A new field must be added at the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeValue(limit)
        parcel.writeValue(duration)
        parcel.writeValue(currency)
        parcel.writeValue(featureId)
        parcel.writeValue(interestRate)
        // writeValue decides how to write interestRates from its runtime type. A null is written
        // as a null tag, so a missing rate table comes back as null.
        parcel.writeValue(interestRates)
        parcel.writeValue(effectiveInterestRate)
        parcel.writeValue(originationFee)
        parcel.writeValue(totalAmount)
        parcel.writeValue(totalCosts)
        parcel.writeValue(disbursementDt)
        parcel.writeValue(annualFee)
    }

    /**
     * Zero says the object holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FinalOfferData> {
        override fun createFromParcel(parcel: Parcel) = FinalOfferData(
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Int?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as String?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as String?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as InterestRatesData?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as String?,
            parcel.readValue(FinalOfferData::class.java.classLoader) as Double?
        )

        /**
         * The framework calls this for arrays of FinalOfferData, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<FinalOfferData?> = arrayOfNulls(size)
    }
}
