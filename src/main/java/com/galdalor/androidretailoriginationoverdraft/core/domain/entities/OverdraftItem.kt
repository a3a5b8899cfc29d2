/*
 * Groups three overdraft-flow payloads under one sealed type, so an exhaustive when over
 * OverdraftItem must handle each.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

sealed class OverdraftItem{
    data class AnchorData(
        val employmentStatus: String,
        val consent: Boolean,
        val userId: String,
        val productId: String,
        val accountNumber: String
    ): OverdraftItem()

    /**
     * Both fields default to null, so a request can be built empty.
     */
    data class OverdraftRequest(
        val featureId: String ? = null,
        val amount: Double ? = null,
    ): OverdraftItem()

    data class InsuranceOfferFeedback(
        val interestedIn: Boolean,
        val acceptOfferAndTC: Boolean
    ): OverdraftItem()
}
