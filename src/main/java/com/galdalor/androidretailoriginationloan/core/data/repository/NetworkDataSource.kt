/*
 * Turns the callback-style calls of LoanClient into suspend functions that each return an
 * InteractionResponse. Every method switches dispatcher, suspends with suspendCoroutine and passes
 * the client a HandleResponse that wraps the continuation. The caller stays suspended until that
 * continuation is resumed. The PDF fetch runs on the IO dispatcher and the other calls run on
 * Default.
 */
package com.galdalor.androidretailoriginationloan.core.data.repository

import com.galdalor.android.flow.Action
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.client.LoanClient
import com.galdalor.androidretailoriginationloan.core.data.client.util.HandleResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps no state of its own, so every call goes through the single client passed in.
 */
internal class NetworkDataSource(private val client: LoanClient) :
    LoanDataSource {
    override suspend fun closeCase(closeCaseReq: CloseCaseReq): InteractionResponse {
        return withContext(Dispatchers.Default) {
            // suspendCoroutine does not react to cancellation, so a cancelled caller still waits
            // until HandleResponse resumes it. Resuming the same continuation a second time throws
            // IllegalStateException.
            suspendCoroutine { continuation ->
                client.closeCase(closeCaseReq, HandleResponse(continuation))
            }
        }
    }

    override suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse {
        return withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.confirmDocument(confirmDocumentReq, HandleResponse(continuation))
            }
        }
    }

    override suspend fun getInteraction(): InteractionResponse {
        return withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.getInteraction(HandleResponse(continuation))
            }
        }
    }

    override suspend fun getPdfDocument(relativePath: String): InteractionResponse {
        // Uses IO rather than Default, unlike every other method here.
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                client.getPdfDocument(relativePath, HandleResponse(continuation))
            }
        }
    }

    override suspend fun loanCalc(loanCalcReq: LoanCalcReq): InteractionResponse {
        return withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.loanCalc(loanCalcReq, HandleResponse(continuation))
            }
        }
    }

    override suspend fun navigateTo(step: String): InteractionResponse {
        return withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                client.navigateToStep(step, HandleResponse(continuation))
            }
        }
    }

    override suspend fun submitData(actionName: String, model: SubmitItem): InteractionResponse {
        return withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                val action = Action(actionName, model.toJson())
                client.performInteraction(client.interactionName, action, HandleResponse(continuation))
            }
        }
    }

}
