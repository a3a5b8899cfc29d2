/*
 * Pairs the chosen employment status with the consent flag.
 */
package com.seldenex.androidtermdeposit.presentation.screens.customer

data class CustomerSubmitData(val employmentStatus: String, val dataProcessingConsent: Boolean)
