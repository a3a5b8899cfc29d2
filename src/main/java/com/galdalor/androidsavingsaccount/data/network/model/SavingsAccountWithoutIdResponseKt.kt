/*
 * Converts the response into a SavingsAccountModel, flattening its steps into a list.
 */
@file:JvmName("SavingsAccountWithoutIdResponseKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel

fun SavingsAccountWithoutIdResponse.toPresentationModel(): SavingsAccountModel {
    // Only the body list fills ResponseBody, with its other four slots null; a missing step gives
    // an empty name, and missing steps give a null list.
    return SavingsAccountModel(
        ResponseBody(null, null, null, null, data),
        interactionId = interactionId,
        currentStepName = currentStep?.name.orEmpty(),
        steps = steps?.toSteps(),
        actionErrors = actionErrors
    )
}
