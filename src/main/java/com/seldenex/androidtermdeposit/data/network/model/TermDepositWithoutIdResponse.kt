/*
 * Gson maps the JSON "body" field to a list of employment statuses and "step" to the current step,
 * alongside any action errors, the interaction id and the step map.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName
import com.seldenex.androidtermdeposit.presentation.model.EmploymentStatus
import com.seldenex.androidtermdeposit.presentation.model.ErrorData

data class TermDepositWithoutIdResponse(
    val actionErrors: ArrayList<ErrorData>?,
    @SerializedName("body")
    val data: ArrayList<EmploymentStatus>?,
    val interactionId: String?,
    @SerializedName("step")
    val currentStep: StepDto,
    val steps: StepsDto?,
)
