package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A document of the card process to read (and confirm) before signing.
 */
@Parcelize
data class CardDocuments(
    @SerializedName("name") val name: String? = null,
    @SerializedName("relativePath") val relativePath: String? = null,
    @SerializedName("documentReviewed") val documentReviewed: Boolean? = null,
    @SerializedName("neededToSign") val neededToSign: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("caseKey") val caseKey: String? = null,
    @SerializedName("fileset") val fileset: String? = null,
    @SerializedName("documentType") val documentType: String? = null
) : Parcelable
