/*
 * Turns the employment-status response into the shared TermDepositModel that the presentation
 * layer consumes.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel

fun TermDepositWithoutIdResponse.toPresentationModel(): TermDepositModel =
    TermDepositModel(
        data = ResponseBody(
            null, null, null, null, null, employmentStatuses = data
        ),
        interactionId = interactionId,
        currentStepName = currentStep.name,
        steps = steps?.toSteps(),
        actionErrors = actionErrors,
    )
