package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The account and day of month the card's debt is paid from.
 */
@Parcelize
data class ChosenStandingOrderData(
    @SerializedName("accountId") val accountId: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("selectedPaymentDay") val selectedPaymentDay: Int? = null
) : Parcelable
