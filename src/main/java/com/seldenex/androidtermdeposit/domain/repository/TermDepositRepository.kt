/*
 * Declares the suspending calls of a term deposit journey: looking up rates, moving a case forward
 * or back, closing it, and confirming or downloading documents.
 */
package com.seldenex.androidtermdeposit.domain.repository

import com.galdalor.android.flow.InteractionResponse
import com.seldenex.androidtermdeposit.data.network.client.requests.InterestRateRequest
import com.seldenex.androidtermdeposit.presentation.model.InterestRates
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import kotlin.Unit

interface TermDepositRepository {

    suspend fun fetchInterestRates(request: InterestRateRequest): InterestRates

    /**
     * Generic over the payload, so every step of a case can submit its own data type; each call
     * answers with a new TermDepositModel.
     */
    suspend fun <T> submitData(caseId: String, data: T): TermDepositModel

    suspend fun backNavigation(caseId: String): TermDepositModel

    suspend fun closeCase(caseId: String): Unit

    suspend fun getInteraction(): InteractionResponse

    suspend fun confirmDocument(documentId: String): Unit

    suspend fun getPdfDocument(documentId: String): ByteArray
}
