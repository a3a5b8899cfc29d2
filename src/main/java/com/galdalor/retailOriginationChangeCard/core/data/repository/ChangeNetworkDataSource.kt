/*
 * Adapts the callback-based ChangeCardFlowClient to suspend functions. Each method switches
 * dispatcher, suspends with suspendCoroutine and hands the continuation, wrapped in
 * HandleResponse, to one client call. The caller resumes only when that handler resumes the
 * continuation, so its value or exception becomes the method's result or throw. No state is kept
 * beyond the injected client.
 */
package com.galdalor.retailOriginationChangeCard.core.data.repository

import com.galdalor.android.flow.Action
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.client.ChangeCardFlowClient
import com.galdalor.retailOriginationChangeCard.core.data.client.util.HandleResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.entities.toJson
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeNetworkDataSource(
  private val clientChange: ChangeCardFlowClient
) : ChangeCardDataSource {

  /**
   * The interaction name is read from the client on every call, and the model is turned into JSON
   * before being wrapped in an Action with the given action name.
   */
  override suspend fun submitData(actionName: String, model: SubmitItem) =
    withContext(Dispatchers.Default) {
      suspendCoroutine { cont ->
        clientChange.performInteraction(
          clientChange.getInteractionName(),
          Action(actionName, model.toJson()),
          HandleResponse(cont)
        )
      }
    }

  override suspend fun getInteraction(): InteractionResponse =
    withContext(Dispatchers.Default) {
      suspendCoroutine { cont ->
        clientChange.getInteraction(HandleResponse(continuation = cont))
      }
    }

  /**
   * Runs on Dispatchers.IO, unlike the other calls, which use Dispatchers.Default.
   */
  override suspend fun getPdfDocument(relativePath: String) =
    withContext(Dispatchers.IO) {
      suspendCoroutine { cont ->
        clientChange.getPdfDocument(relativePath, HandleResponse(continuation = cont))
      }
    }

  override suspend fun navigateTo(step: String): InteractionResponse =
    withContext(Dispatchers.Default) {
      suspendCoroutine { cont ->
        clientChange.navigateToStep(step, HandleResponse(continuation = cont))
      }
    }

  override suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse =
    withContext(Dispatchers.Default) {
      suspendCoroutine { cont ->
        clientChange.confirmDocument(confirmDocumentReq, HandleResponse(cont))
      }
    }

  /**
   * suspendCoroutine has no timeout, so this call stays suspended until HandleResponse resumes the
   * continuation.
   */
  override suspend fun closeCase(closeCaseReq: CloseCaseReq) = withContext(Dispatchers.Default) {
    suspendCoroutine { cont ->
      clientChange.closeCase(closeCaseReq, HandleResponse(cont))
    }

  }

}
