/*
 * Groups loan form payloads as subtypes of one sealed type, so a when over LoanItem can cover
 * every case without an else branch. A separate extension turns a SubmitItem into a Gson JSON
 * tree.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

sealed class LoanItem {
    data class AnchorData(
        val familyType: String?,
        val productId: String,
        val children: Int,
        val adults: Int,
        val employmentStatus: String,
        val dependentFamilyMembers: Boolean,
        val consent: Boolean,
        val userId: String,
        val monthlyExpense: Int
    ) : LoanItem()

    /**
     * Every field defaults to null, so LoanRequest() builds an empty request.
     */
    data class LoanRequest(
        val featureId: String? = null,
        val duration: Int? = null,
        val amount: Double? = null
    ) : LoanItem()

    data class ChosenStandingOrder(
            val accountId: String,
            val accountNumber: String,
            val selectedPaymentDay: Int
    ) : LoanItem()

    data class InsuranceOfferFeedback(
        val interestedIn: Boolean,
        val acceptOfferAndTC: Boolean
    ) : LoanItem()

}

/**
 * Gson serializes the object's fields to a JSON string, and JsonParser then rebuilds that text as
 * a JsonElement tree.
 */
fun SubmitItem.toJson(): JsonElement = JsonParser.parseString(Gson().toJson(this))
