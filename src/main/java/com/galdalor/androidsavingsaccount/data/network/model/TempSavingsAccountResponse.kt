/*
 * Holds the interaction id and current step of a temporary account response, where the step is
 * non-null.
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.google.gson.annotations.SerializedName

data class TempSavingsAccountResponse(
    val interactionId: String?,
    @SerializedName("step") val currentStep: StepDto,
)
