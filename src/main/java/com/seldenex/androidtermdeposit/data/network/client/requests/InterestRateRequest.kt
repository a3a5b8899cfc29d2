package com.seldenex.androidtermdeposit.data.network.client.requests

/**
 * Interest rate request
 */
data class InterestRateRequest(
    val interactionId: String,
    val duration: Int,
    val amount: Double,
    val currency: String,
    val payoutMonthly: Boolean
)
