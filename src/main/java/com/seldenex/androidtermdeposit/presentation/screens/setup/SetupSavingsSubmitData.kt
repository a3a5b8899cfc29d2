/*
 * Groups the setup choices, with the amount held as a whole number.
 */
package com.seldenex.androidtermdeposit.presentation.screens.setup

data class SetupSavingsSubmitData (
    val amount: Int,
    val duration: Int,
    val currency: String,
    val interestPayoutMonthly: Boolean,
    val interestRateVariable: Boolean
)
