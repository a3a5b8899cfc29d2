package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The card the bank approved for the anchor data: its name and type, limit range and costs.
 */
@Parcelize
data class CardOfferApprovedData(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("creditLimitMin") val creditLimitMin: Double? = null,
    @SerializedName("creditLimitMax") val creditLimitMax: Double? = null,
    @SerializedName("monthlyPayment") val monthlyPayment: Double? = null,
    @SerializedName("variableInterestRate") val variableInterestRate: Double? = null,
    @SerializedName("annualFee") val annualFee: Double? = null,
    @SerializedName("annualFeeTxt") val annualFeeTxt: String? = null,
    @SerializedName("ccInsuranceCoverage") val ccInsuranceCoverage: Double? = null,
    @SerializedName("currency") val currency: String? = null
) : Parcelable
