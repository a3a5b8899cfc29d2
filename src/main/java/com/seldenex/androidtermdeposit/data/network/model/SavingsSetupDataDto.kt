/*
 * Holds the chosen savings setup: duration, amount, currency and payout options.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class SavingsSetupDataDto(
    val duration: Int,
    val amount: Double,
    val currency: String,
    val interestRateVariable: Boolean,
    val payoutMonthly: Boolean
)
