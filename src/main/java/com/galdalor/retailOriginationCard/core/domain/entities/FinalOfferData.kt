package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The final card offer for the chosen limit.
 */
@Parcelize
data class FinalOfferData(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("disbursementDt") val disbursementDt: String? = null,
    @SerializedName("percentageOfMonthlyReduction") val percentageOfMonthlyReduction: Double? = null,
    @SerializedName("initialMonthlyReduction") val initialMonthlyReduction: Double? = null,
    @SerializedName("totalCosts") val totalCosts: Double? = null,
    @SerializedName("interestRates") val interestRates: InterestRatesData? = null
) : Parcelable
