@file:JvmName("StepInfoDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.StepInfo

//Mapping lv. dto step to presentation step
fun StepInfoDto.toStepInfo(name: String) = StepInfo(back, enabled, forward, name)
