/*
 * A closed set of card data variants: a limit amount, a chosen standing-order account with its
 * payment day, and anchor data, so a `when` over them can be exhaustive.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

sealed class CardItem {

    data class CardLimitRequest(
        val amount: Double
    ) : CardItem()
    data class ChosenStandingOrderCard(
        val accountId: String,
        val accountNumber: String,
        val selectedPaymentDay: Int
    ) : CardItem()

    /**
     * Every field is nullable, and the last three default to null, so callers may leave them out.
     */
    data class AnchorDataCard(
        val monthlyExpense: Int?,
        val employmentStatus: String?,
        val consent: Boolean?,
        val userId: String?,
        val productId: String?,
        val campaignNumber: String? = null,
        val standardOffer: String? = null,
        val actionType: Int? = null
    ) : CardItem()
}
