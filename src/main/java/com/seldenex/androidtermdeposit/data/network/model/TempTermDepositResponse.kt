/*
 * Slimmer response with an optional interaction id and the current step, read from the JSON key
 * step.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName

data class TempTermDepositResponse(
    val interactionId: String?,
    @SerializedName("step") val currentStep: StepDto
)
