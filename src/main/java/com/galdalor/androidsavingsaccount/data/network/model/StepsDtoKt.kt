/*
 * Flattens StepsDto into an ordered list of StepInfo, naming each entry with its JSON key.
 */
@file:JvmName("StepsDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.StepInfo
import java.util.ArrayList

fun StepsDto.toSteps(): ArrayList<StepInfo> {
    val steps = ArrayList<StepInfo>()
    // The order is fixed as customer data, payment, signing info, review and sign, then finalize,
    // so the list always has five entries and starts with customer data.
    steps.add(customerData.toStepInfo("customer-data-osa"))
    steps.add(paymentData.toStepInfo("payment-data-osa"))
    steps.add(signingInfo.toStepInfo("signing-info-osa"))
    steps.add(reviewSign.toStepInfo("review-and-sign-osa"))
    steps.add(finalize.toStepInfo("finalize-osa"))
    return steps
}
