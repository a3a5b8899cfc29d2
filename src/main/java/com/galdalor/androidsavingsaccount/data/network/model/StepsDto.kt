/*
 * Groups the five named steps; each SerializedName gives the JSON key that Gson reads into that
 * field.
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * toSteps reads all five fields without null checks.
 */
data class StepsDto(
    @SerializedName("customer-data-osa") val customerData: StepInfoDto,
    @SerializedName("payment-data-osa") val paymentData: StepInfoDto,
    @SerializedName("signing-info-osa") val signingInfo: StepInfoDto,
    @SerializedName("review-and-sign-osa") val reviewSign: StepInfoDto,
    @SerializedName("finalize-osa") val finalize: StepInfoDto
)
