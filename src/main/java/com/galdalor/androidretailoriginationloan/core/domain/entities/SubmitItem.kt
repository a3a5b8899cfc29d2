/*
 * Models the submission steps of a loan flow as a closed set. Steps carrying a LoanItem payload
 * are data classes, and payload-free steps are singleton objects, so a `when` over SubmitItem can
 * be exhaustive.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

sealed class SubmitItem {
    data class SubmitAnchorItem(val anchorData: LoanItem) : SubmitItem()
    data class SubmitLoanRequest(val loanRequest: LoanItem) : SubmitItem()
    object SysbonItem : SubmitItem()
    object SubmitReviewSign : SubmitItem()
    object SubmitSigningProcedure : SubmitItem()
    object SubmitPersonalData : SubmitItem()
    object SubmitFinalOffer : SubmitItem()
    data class SubmitChosenStandingOrder(val chosenStandingOrder: LoanItem) : SubmitItem()
    data class SubmitInsuranceOfferFeedback(val insuranceOfferFeedback: LoanItem) : SubmitItem()
}
