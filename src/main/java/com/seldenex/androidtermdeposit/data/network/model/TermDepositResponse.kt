/*
 * Full Gson response, turned by toPresentationModel into a TermDepositModel.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName
import com.seldenex.androidtermdeposit.presentation.model.ErrorData

/**
 * Only currentStep is non-nullable, and its name is read without a null check; the other fields
 * may be null and pass through as null.
 */
data class TermDepositResponse(
    val actionErrors: List<ErrorData>?,
    @SerializedName("body") val data: ResponseBodyDto?,
    val interactionId: String?,
    @SerializedName("step") val currentStep: StepDto,
    val steps: StepsDto?
)
