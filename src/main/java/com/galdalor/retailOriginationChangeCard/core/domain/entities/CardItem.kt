package com.galdalor.retailOriginationChangeCard.core.domain.entities

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * Sealed class representing card-related items
 */
sealed class CardItem {
    /**
     * Card limit request for Pay Later product
     */
    data class CardLimitRequestPayLater(
        val amount: Double,
        val limitType: Int?,
        val duration: Int? = null
    ) : CardItem()

    /**
     * Card limit request for Revolving product
     */
    data class CardLimitRequestRevolving(
        val amount: Double
    ) : CardItem()

    /**
     * Anchor data card containing various card information
     */
    data class AnchorDataCard(
        val monthlyExpense: Int?,
        val employmentStatus: String?,
        val consent: Boolean?,
        val userId: String?,
        val productId: String?,
        val campaignNumber: String? = null,
        val standardOffer: String? = null,
        val actionType: Int? = null,
        val accountNumber: String? = null,
    ) : CardItem()
}

/**
 * Extension function to convert SubmitItem to JsonElement
 */
fun SubmitItem.toJson(): JsonElement {
    // Gson reflects on the runtime class of this and, by default, leaves out properties whose
    // value is null, so unset optional fields are missing from the output rather than written as
    // null.
    val jsonString = Gson().toJson(this)
    // Parsing the text again gives a JsonElement tree that callers can inspect or edit, at the
    // cost of one extra parse per call.
    return JsonParser.parseString(jsonString)
}
