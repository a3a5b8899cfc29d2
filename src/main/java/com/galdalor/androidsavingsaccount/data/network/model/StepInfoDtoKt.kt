@file:JvmName("StepInfoDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.StepInfo

/**
 * Adds a caller-given name to the back, enabled and forward values, copied in that order into
 * StepInfo.
 */
fun StepInfoDto.toStepInfo(name: String): StepInfo {
    return StepInfo(back, enabled, forward, name)
}
