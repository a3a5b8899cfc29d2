@file:JvmName("SavingsAccountResponseKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel

/**
 * Extension function to map data transfer model to presentation model.
 */
fun SavingsAccountResponse.toPresentationModel(): SavingsAccountModel {
    // Only the step name is kept; actionErrors are already presentation objects and pass through
    // unmapped.
    return SavingsAccountModel(
            data?.toPresentationModel(), interactionId, currentStep.name, steps?.toSteps(), actionErrors
    )
}
