/*
 * Closed set of submit items: four data-less singletons and two variants that each carry a
 * CardItem, so a when over them can be exhaustive.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

sealed class SubmitItem {
    object SubmitReviewSign : SubmitItem()
    object SysbonItem : SubmitItem()
    object SubmitPersonalDataItem : SubmitItem()
    data class SubmitAnchorItem(val anchorData: CardItem) : SubmitItem()
    object SubmitFinalOfferItem : SubmitItem()
    data class SubmitCardOffer(val cardLimitRequest: CardItem) : SubmitItem()
}
