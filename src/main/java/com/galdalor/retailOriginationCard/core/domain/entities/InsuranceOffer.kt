package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An insurance offered with the card (card or health insurance, see InsuranceType).
 */
@Parcelize
data class InsuranceOffer(
    @SerializedName("type") val type: String? = null,
    @SerializedName("premium") val premium: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("startDate") val startDate: String? = null
) : Parcelable
