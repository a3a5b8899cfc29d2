@file:JvmName("TermDepositResponseKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel

//Mapping lv. ResponseDto to presentation TermDepositModel (from TermDepositResponse)
fun TermDepositResponse.toPresentationModel() = TermDepositModel(
    data?.toPresentationModel(),
    interactionId,
    currentStep.name,
    steps?.toSteps(),
    actionErrors
)
