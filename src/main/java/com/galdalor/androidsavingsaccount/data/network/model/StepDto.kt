/*
 * Names the current step; its status is left untyped.
 */
package com.galdalor.androidsavingsaccount.data.network.model

data class StepDto(
    val name: String,
    val status: Any,
)
