/*
 * Holds a response with sisbon correctness, total installment, status and a fee list, read from
 * JSON through Gson serialized names and passed between Android components as a Parcelable.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TecResponse(

    @SerializedName("sisbonCorrectness")
    val sisbonCorrectness: String?,

    @SerializedName("sisbonTotalInstallment")
    val sisbonTotalInstallment: Double?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("fees")
    val fees: List<Fees>?
) : Parcelable
