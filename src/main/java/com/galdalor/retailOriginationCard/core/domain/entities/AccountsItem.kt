package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A current account the card's debt can be paid from.
 */
@Parcelize
data class AccountsItem(
    @SerializedName("accountId") val id: String? = null,
    @SerializedName("name") val accountName: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("availableBalance") val accountBalance: Double? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("currency") val currency: String? = null
) : Parcelable
