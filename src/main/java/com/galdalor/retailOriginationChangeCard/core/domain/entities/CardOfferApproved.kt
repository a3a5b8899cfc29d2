/*
 * Holds the card offer the bank approved for a limit change, as Gson reads it from JSON: name,
 * type, limit bounds, duration range, monthly payment, interest rate, fee and currency. It parcels
 * this data by hand. writeToParcel writes the eleven fields with writeValue in declaration order,
 * and CREATOR.createFromParcel reads them back by position.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The limit range the bank approved for the card.
 */
data class CardOfferApproved(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("creditLimitMin") val creditLimitMin: Double? = null,
    @SerializedName("creditLimitMax") val creditLimitMax: Double? = null,
    @SerializedName("irregularCreditLimitMin") val irregularCreditLimitMin: Double? = null,
    @SerializedName("durationMin") val durationMin: Int? = null,
    @SerializedName("durationMax") val durationMax: Int? = null,
    @SerializedName("monthlyPayment") val monthlyPayment: Double? = null,
    @SerializedName("variableInterestRate") val variableInterestRate: Double? = null,
    @SerializedName("annualFee") val annualFee: Double? = null,
    @SerializedName("currency") val currency: String? = null
) : Parcelable {

    /**
     * writeValue keeps a type tag with every value, so an absent Double? or Int? field comes back
     * as null rather than as zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(name)
        parcel.writeValue(type)
        parcel.writeValue(creditLimitMin)
        parcel.writeValue(creditLimitMax)
        parcel.writeValue(irregularCreditLimitMin)
        parcel.writeValue(durationMin)
        parcel.writeValue(durationMax)
        parcel.writeValue(monthlyPayment)
        parcel.writeValue(variableInterestRate)
        parcel.writeValue(annualFee)
        parcel.writeValue(currency)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CardOfferApproved> {
        /**
         * Casts follow the write order: values three to five and eight to ten are Double?, six and
         * seven are Int?, and the first two and the last are String?. For example, durationMin
         * written as 12 is read as the sixth value and cast back to the Int? 12.
         */
        override fun createFromParcel(parcel: Parcel) = CardOfferApproved(
            parcel.readValue(CardOfferApproved::class.java.classLoader) as String?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as String?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Double?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Double?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Double?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Int?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Int?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Double?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Double?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as Double?,
            parcel.readValue(CardOfferApproved::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<CardOfferApproved?> = arrayOfNulls(size)
    }
}
