/*
 * A closed set of submission steps in which each subclass carries only the payload its step needs,
 * so a when expression over SubmitItem can cover every case without an else branch.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

sealed class SubmitItem {
    data class SubmitCardOffer(
        val cardLimitRequest: CardItem
    ) : SubmitItem()

    object SubmitPersonalDataItem : SubmitItem()

    data class SubmitChosenStandingOrderItem(
        val chosenStandingOrder: CardItem
    ) : SubmitItem()


    data class SubmitSmsItem(
        val activateSmsAlarm: Boolean
    ) : SubmitItem()

    data class SubmitInsuranceItem(
        val offerAccepted: Boolean
    ) : SubmitItem()

    data class SubmitAnchorItem(
        val anchorData: CardItem
    ) : SubmitItem()

    /**
     * Steps with no payload are singleton objects, so they compare by identity and carry no data.
     */
    object SysbonItem : SubmitItem()
    object SubmitReviewSign : SubmitItem()
    object SubmitFinalOfferItem:SubmitItem()
}
