@file:JvmName("StepsDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

//Mapping lv. StepsDto to the list of presentation steps
fun StepsDto.toSteps() = arrayListOf(
    customerData.toStepInfo("customer-data-otd"),
    savingsSetupData.toStepInfo("savings-setup-otd"),
    paymentData.toStepInfo("payment-data-otd"),
    signingInfo.toStepInfo("signing-info-otd"),
    reviewSign.toStepInfo("review-and-sign-otd"),
    finalize.toStepInfo("finalize-otd")
)
