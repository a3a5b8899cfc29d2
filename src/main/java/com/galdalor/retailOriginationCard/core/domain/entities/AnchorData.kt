package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Who asked for which card: the data the card process was started with.
 */
@Parcelize
data class AnchorData(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("actionType") val actionType: Int? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null
) : Parcelable
