/*
 * Implements CardDataSource over CardFlowClient's callback methods, suspending each call until a
 * HandleResponse listener resumes it. Calls switch to Dispatchers.Default, or Dispatchers.IO for
 * the PDF download. Successes and bodied failures return InteractionResponse?; other failures are
 * thrown from the suspend call.
 */
package com.galdalor.retailOriginationCard.core.data.repository

import com.galdalor.android.flow.Action
import com.galdalor.retailOriginationCard.core.data.client.CardFlowClient
import com.galdalor.retailOriginationCard.core.data.client.util.HandleResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.entities.toJson
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

internal class NetworkDataSource(private val client: CardFlowClient) :
    CardDataSource {

    override suspend fun closeCase(closeCaseReq: CloseCaseReq) = withContext(
        Dispatchers.Default
    ) {
        // suspendCoroutine waits until the client invokes the listener; cancelling the caller does
        // not resume it early.
        suspendCoroutine { continuation ->
            client.closeCase(closeCaseReq, HandleResponse(continuation))
        }
    }

    override suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq) = withContext(
        Dispatchers.Default
    ) {
        suspendCoroutine { continuation ->
            client.confirmDocument(confirmDocumentReq, HandleResponse(continuation))
        }
    }

    override suspend fun getInteraction() = withContext(Dispatchers.Default) {
        suspendCoroutine { continuation ->
            client.getInteraction(HandleResponse(continuation))
        }
    }

    /**
     * Uses Dispatchers.IO where the other calls use Dispatchers.Default.
     */
    override suspend fun getPdfDocument(relativePath: String) = withContext(
        Dispatchers.IO
    ) {
        suspendCoroutine { continuation ->
            client.getPdfDocument(relativePath, HandleResponse(continuation))
        }
    }

    override suspend fun navigateTo(step: String) = withContext(Dispatchers.Default) {
        suspendCoroutine { continuation ->
            client.navigateToStep(step, HandleResponse(continuation))
        }
    }

    override suspend fun submitData(actionName: String, model: SubmitItem) = withContext(
        Dispatchers.Default
    ) {
        // The step name becomes the Action name, the item is serialized with toJson, and the
        // interaction name is read from the client at call time.
        suspendCoroutine { continuation ->
            client.performInteraction(
                client.interactionName,
                Action(actionName, model.toJson()),
                HandleResponse(continuation)
            )
        }
    }
}
