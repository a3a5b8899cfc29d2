/*
 * Turns the callback-based OverdraftClient into suspend functions that satisfy
 * OverdraftDataSource. Each method first moves onto a dispatcher. It then suspends with
 * suspendCoroutine and passes the client a HandleResponse that wraps the continuation. The caller
 * resumes only when that continuation is resumed. The client field is the only state the methods
 * share, and nothing here imposes an order on the calls.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.repository

import com.galdalor.android.flow.Action
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.client.OverdraftClient
import com.galdalor.androidretailoriginationoverdraft.core.data.client.util.HandleResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * The client is internal, so other code in the same module can reach the instance this source
 * calls.
 */
class NetworkDataSource(internal val client: OverdraftClient) : OverdraftDataSource {
    override suspend fun closeCase(closeCaseReq: CloseCaseReq): InteractionResponse =
        withContext(Dispatchers.Default) {
            // suspendCoroutine allows its continuation to be resumed only once, and a second
            // resume throws. If HandleResponse never resumes it, this call never returns.
            suspendCoroutine { continuation ->
                client.closeCase(closeCaseReq, HandleResponse(continuation))
            }
        }

    override suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse =
        withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.confirmDocument(confirmDocumentReq, HandleResponse(continuation))
            }
        }

    override suspend fun durationCalc(durationCalcReq: DurationCalcReq): InteractionResponse =
        withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                client.getDurationCalc(durationCalcReq, HandleResponse(continuation))
            }
        }

    override suspend fun getInteraction(): InteractionResponse =
        withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.getInteraction(HandleResponse(continuation))
            }
        }

    override suspend fun getPdfDocument(relativePath: String): InteractionResponse =
        withContext(Dispatchers.IO) {
            // The relativePath is passed to the client as given.
            suspendCoroutine { continuation ->
                client.getPdfDocument(relativePath, HandleResponse(continuation))
            }
        }

    override suspend fun navigateTo(step: String): InteractionResponse =
        withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.navigateToStep(step, HandleResponse(continuation))
            }
        }

    override suspend fun submitData(actionName: String, model: SubmitItem): InteractionResponse =
        withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                val interactionAction = Action(actionName, model.toJson())
                client.performInteraction(
                    client.getInteractionName(),
                    interactionAction,
                    HandleResponse(continuation)
                )
            }
        }
}
