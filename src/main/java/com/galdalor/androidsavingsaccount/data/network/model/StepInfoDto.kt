/*
 * Describes one step's back and forward targets and whether it is enabled.
 */
package com.galdalor.androidsavingsaccount.data.network.model

data class StepInfoDto(
    val back: String?,
    val enabled: Boolean,
    val forward: String?
)
