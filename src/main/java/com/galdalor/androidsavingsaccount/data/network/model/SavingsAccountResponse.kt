/*
 * Top-level response of the savings account flow; Gson maps the JSON key "body" to data and "step"
 * to currentStep, the only non-nullable field.
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.ErrorData
import com.google.gson.annotations.SerializedName

data class SavingsAccountResponse(
        val actionErrors: List<ErrorData>?,
        @SerializedName("body")
        val data: ResponseBodyDto?,
        val interactionId: String?,
        @SerializedName("step")
        val currentStep: StepDto,
        val steps: StepsDto?
)
