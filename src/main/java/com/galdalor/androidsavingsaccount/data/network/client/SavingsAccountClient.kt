/*
 * Turns a callback-based flow client for a savings account process into suspend functions. Each
 * public method switches to the default dispatcher and suspends in suspendCoroutine until a
 * listener resumes the continuation. Interaction calls hand the continuation to HandleResponse.
 * Document and close-case calls send a POST through the inherited dataProvider with an inline
 * listener that resumes with a value or with a Throwable holding the error message. Every request
 * body is serialized with the shared gson and carries the inherited interactionId; the document
 * calls build their requests through createRequest.
 */
package com.galdalor.androidsavingsaccount.data.network.client

import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.flow.Action
import com.galdalor.android.flow.FlowClient
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response
import com.galdalor.androidsavingsaccount.common.Dispatchers
import com.galdalor.androidsavingsaccount.data.network.client.requests.CloseCaseActionRequest
import com.galdalor.androidsavingsaccount.data.network.client.requests.DocumentAction
import com.galdalor.androidsavingsaccount.data.network.client.requests.DocumentActionRequest
import com.galdalor.androidsavingsaccount.data.network.client.utils.HandleResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.URI
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Forwards the uri, provider and interaction identifiers to FlowClient, keeping only gson and
 * dispatchers for its own use.
 */
class SavingsAccountClient(
    uri: URI,
    interactionName: String,
    interactionId: String? = null,
    dbsProvider: DBSDataProvider,
    gson: Gson,
    private val dispatchers: Dispatchers
) : FlowClient(uri, dbsProvider, interactionId, interactionName, null) {

    /**
     * Serializes submitted data and request bodies, and parses the close-case response.
     */
    private var gson: Gson

    init {
        this.gson = gson
    }

    // Gets all the data for the process
    suspend fun getInteraction(): InteractionResponse {
        // The caller stays suspended until the continuation given to HandleResponse is resumed.
        return withContext(dispatchers.default) {
            suspendCoroutine<InteractionResponse> {
                getInteraction(HandleResponse(it))
            }
        }
    }

    /**
     *   Moves the process to the Step which is specified with step.
     *
     * @param step The name of the Step.
     */
    suspend fun navigateTo(step: String): InteractionResponse {
        return withContext(dispatchers.default) {
            suspendCoroutine<InteractionResponse> {
                navigateToStep(step, HandleResponse(it))
            }
        }
    }

    /**
     *   Submits data with the action which is specified with actionName.
     *
     * @param actionName The name of the action.
     * @param <T>      The type of the object that would be added to the data property.
     * @param data     The data that would be submitted.
     */
    suspend fun <T> submitData(actionName: String, data: T): InteractionResponse {
        return withContext(dispatchers.default) {
            suspendCoroutine<InteractionResponse> {
                // Serializes data to a JSON string and parses it back, so Action gets a
                // JsonElement tree instead of the typed object; a data class becomes a JsonObject.
                val workAroundActionData: JsonElement = JsonParser.parseString(gson.toJson(data))
                val action = Action(actionName, workAroundActionData)
                performInteraction(interactionName, action, HandleResponse(it))
            }
        }
    }

    /**
     * Asks the server for a document's content with the action "get" and returns the raw response
     * bytes.
     */
    suspend fun fetchDocument(name: String): ByteArray {
        return withContext(dispatchers.default) {
            suspendCoroutine { continuation: Continuation<ByteArray> ->
                val request: Request =
                    createRequest(name, "get", "files/document-osa/getFile")
                dataProvider?.execute(request, object : DBSDataProviderListener {
                    override fun onSuccess(response: Response) {
                        continuation.resume(response.byteResponse as ByteArray)
                    }

                    override fun onError(response: Response) {
                        // The error message is wrapped in a plain Throwable, so callers can't tell
                        // failure kinds apart by exception type.
                        continuation.resumeWithException(Throwable(response.errorMessage))
                    }

                })
            }
        }
    }

    /**
     * Confirm the document based on the document name
     *
     * @param name The name of the document
     */
    suspend fun confirmDocument(name: String) {
        // Sends the action "confirm" for the named document; the response body is ignored and only
        // success or failure is reported.
        return withContext(dispatchers.default) {
            suspendCoroutine { continuation: Continuation<Unit> ->
                val request: Request = createRequest(name, "confirm", "actions/document-osa")
                dataProvider?.execute(request, object : DBSDataProviderListener {
                    override fun onSuccess(response: Response) {
                        continuation.resume(Unit)
                    }

                    override fun onError(response: Response) {
                        continuation.resumeWithException(Throwable(response.errorMessage))
                    }

                })
            }
        }
    }

    suspend fun closeCase(): InteractionResponse {
        return withContext(dispatchers.default) {
            suspendCoroutine { continuation: Continuation<InteractionResponse> ->
                val uri =
                    URI(String.format("%s/%s/%s/%s", baseURI, "client-api/v1/passive-process", "savings-account", "close-case"))
                val data = CloseCaseActionRequest(interactionId)
                val request = Request(null, gson.toJson(data), "POST", uri)
                dataProvider?.execute(request, object : DBSDataProviderListener {
                    override fun onError(response: Response) {
                        continuation.resumeWithException(Throwable(response.errorMessage))
                    }

                    // Success resumes the continuation with the parsed interaction response
                    override fun onSuccess(response: Response) {
                        // String(ByteArray) decodes the body with the platform default charset
                        // before Gson parses it.
                        continuation.resume(gson.fromJson(String(response.byteResponse as ByteArray), InteractionResponse::class.java))
                    }
                })
            }
        }
    }

    /**
     * Builds the POST shared by the document calls. For name "contract", action "confirm" and url
     * "actions/document-osa", it targets
     * baseURI/api/interaction/v1/interactions/savings-account/actions/document-osa with a body
     * holding interactionId and DocumentAction("contract", "confirm").
     */
    private fun createRequest(documentName: String, action: String, url: String): Request {
        val documentAction = DocumentAction(documentName, action)
        val documentActionRequest = DocumentActionRequest(this.interactionId, documentAction)
        val uri = URI(
            String.format(
                "%s/%s/%s/%s",
                baseURI,
                "api/interaction/v1/interactions",
                "savings-account",
                url
            )
        )
        val requestBody = gson.toJson(documentActionRequest)
        return Request(null, requestBody, "POST", uri)
    }
}
