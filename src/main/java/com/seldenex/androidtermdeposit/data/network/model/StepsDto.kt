/*
 * Gson model holding one StepInfoDto per step, each bound to its JSON key through SerializedName.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * These keys must match the names that toSteps passes, since the mapped steps are labelled with
 * them.
 */
data class StepsDto(
    @SerializedName("customer-data-otd") val customerData: StepInfoDto,
    @SerializedName("savings-setup-otd") val savingsSetupData: StepInfoDto,
    @SerializedName("payment-data-otd") val paymentData: StepInfoDto,
    @SerializedName("signing-info-otd") val signingInfo: StepInfoDto,
    @SerializedName("review-and-sign-otd") val reviewSign: StepInfoDto,
    @SerializedName("finalize-otd") val finalize: StepInfoDto
)
