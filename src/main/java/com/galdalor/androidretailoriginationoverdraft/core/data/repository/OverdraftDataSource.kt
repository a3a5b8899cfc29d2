/*
 * Declares the overdraft journey's server calls as suspend functions; all seven return an
 * InteractionResponse, so fetching, calculating, submitting, confirming, navigating, downloading
 * and closing share one result type.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem

/**
 * Members must be called from a coroutine.
 */
interface OverdraftDataSource {

    suspend fun getInteraction(): InteractionResponse

    suspend fun durationCalc(durationCalcRequest: DurationCalcReq): InteractionResponse

    /**
     * The data type string is passed beside the item it describes.
     */
    suspend fun submitData(dataType: String, submitData: SubmitItem): InteractionResponse

    suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse

    suspend fun navigateTo(navigateToItem: String): InteractionResponse

    /**
     * The document arrives wrapped in an InteractionResponse, not as bytes.
     */
    suspend fun getPdfDocument(documentId: String): InteractionResponse

    suspend fun closeCase(closeCaseReq: CloseCaseReq): InteractionResponse
}
