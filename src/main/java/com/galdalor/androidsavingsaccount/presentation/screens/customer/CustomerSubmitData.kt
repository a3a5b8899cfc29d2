/*
 * Carries the chosen employment status and the consent flag together.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.customer

data class CustomerSubmitData(
    val employmentStatus: String,
    val dataProcessingConsent: Boolean,
)
