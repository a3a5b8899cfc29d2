/*
 * Models a closed set of submission payloads: five data classes carry values such as an
 * OverdraftItem or integers, and five stateless objects stand for cases with no data.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

sealed class SubmitItem {
    data class SubmitAnchorItem(val anchorData: OverdraftItem) : SubmitItem()
    data class SubmitInsuranceOffer(val insuranceOfferFeedback: OverdraftItem) : SubmitItem()
    data class SubmitAdditionalServices(
        val duration: Int,
        val monthlyReduction: Int,
        val additionalService: String
    ) : SubmitItem()
    data class SubmitOverdraftRequest(val overdraftRequest: OverdraftItem) : SubmitItem()
    data class SubmitChosenStandingOrder(val paymentDay: Int) : SubmitItem()
    /**
     * Each object is one shared instance, so these cases compare equal by identity.
     */
    object SysbonItem : SubmitItem()
    object FinalOfferItem : SubmitItem()
    object SubmitPersonalData : SubmitItem()
    object SubmitSigningProcedure : SubmitItem()
    object SubmitReviewSign : SubmitItem()
}
