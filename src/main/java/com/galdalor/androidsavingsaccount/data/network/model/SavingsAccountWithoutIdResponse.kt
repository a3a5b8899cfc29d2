/*
 * Holds a parsed response whose JSON keys Gson maps onto these fields, renaming body to data and
 * step to currentStep.
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.EmploymentStatus
import com.galdalor.androidsavingsaccount.presentation.model.ErrorData
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every field is nullable, so an absent key leaves a null that the presentation mapping must
 * handle.
 */
data class SavingsAccountWithoutIdResponse(
    val actionErrors: ArrayList<ErrorData>?,
    @SerializedName("body") val data: ArrayList<EmploymentStatus>?,
    val interactionId: String?,
    @SerializedName("step") val currentStep: StepDto?,
    val steps: StepsDto?
)
