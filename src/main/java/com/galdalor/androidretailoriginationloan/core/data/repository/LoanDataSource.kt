/*
 * Declares the loan journey's server calls as suspend functions; every one returns an
 * InteractionResponse, so callers handle fetching, submitting, navigating, calculating,
 * confirming, downloading and closing the same way.
 */
package com.galdalor.androidretailoriginationloan.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem

/**
 * Implementations must be called from a coroutine, since every member suspends.
 */
interface LoanDataSource {

    suspend fun submitData(id: String, item: SubmitItem): InteractionResponse

    suspend fun getInteraction(): InteractionResponse

    suspend fun navigateTo(id: String): InteractionResponse

    suspend fun loanCalc(calcReq: LoanCalcReq): InteractionResponse

    suspend fun confirmDocument(id: ConfirmDocumentReq): InteractionResponse

    /**
     * Even the PDF comes back as an InteractionResponse rather than raw bytes.
     */
    suspend fun getPdfDocument(opaqueId: String): InteractionResponse

    suspend fun closeCase(caseReq: CloseCaseReq): InteractionResponse
}
