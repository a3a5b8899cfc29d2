/*
 * Exposes a term-deposit backend flow as suspend functions on top of FlowClient's callback API.
 * Each public method moves to a dispatcher from the injected Dispatchers. It then either builds a
 * JSON POST and runs it through dataProvider, or calls an inherited FlowClient method. The
 * coroutine stays suspended until a callback resumes it. Document actions share createRequest,
 * while case closing and rate calculation post to passive-process endpoints under the same
 * baseURI. Server errors surface to the caller as a thrown Throwable carrying the response's error
 * message.
 */
package com.seldenex.androidtermdeposit.data.network.client

import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.flow.Action
import com.galdalor.android.flow.FlowClient
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.seldenex.androidtermdeposit.common.Dispatchers
import com.seldenex.androidtermdeposit.data.network.client.requests.CloseCaseRequest
import com.seldenex.androidtermdeposit.data.network.client.requests.DocumentAction
import com.seldenex.androidtermdeposit.data.network.client.requests.DocumentActionRequest
import com.seldenex.androidtermdeposit.data.network.client.requests.InterestRateRequest
import com.seldenex.androidtermdeposit.data.network.client.utils.HandleResponse
import java.net.URI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

/**
 * The URI, provider, interaction id and name go straight to FlowClient, so baseURI, dataProvider,
 * interactionId and interactionName used below come from there; the fifth FlowClient argument is
 * passed as null.
 */
class TermDepositClient(
    uri: URI,
    interactionName: String,
    interactionId: String? = null,
    dbsProvider: DBSDataProvider,
    private var gson: Gson,
    private val dispatchers: Dispatchers
) : FlowClient(
    uri,
    dbsProvider,
    interactionId,
    interactionName,
    null,
) {
    /**
     * Builds the POST shared by document actions: the body holds interactionId plus a
     * document/action pair, and the URL ends with actionPath. For example, actionPath
     * "actions/document-otd" yields
     * baseURI/api/interaction/v1/interactions/term-deposit/actions/document-otd.
     */
    private fun createRequest(name: String, actionName: String, actionPath: String): Request {
        return Request(
            null,
            gson
                .toJson(
                    DocumentActionRequest(
                        interactionId = interactionId,
                        payload = DocumentAction(
                            document = name,
                            action = actionName
                        )
                    )
                ).toString(),
            "POST",
            URI(
                String.format(
                    "%s/%s/%s/%s",
                    baseURI,
                    "api/interaction/v1/interactions",
                    "term-deposit",
                    actionPath,
                )
            ),
        )
    }

    /**
     * Posts only the interaction id to the close-case endpoint and returns once the provider
     * reports success; unlike the document calls it runs on the default dispatcher.
     */
    suspend fun closeCase() {
        return withContext(dispatchers.default) {
            suspendCoroutine { continuation: Continuation<Unit> ->
                val request = Request(
                    null,
                    gson
                        .toJson(
                            CloseCaseRequest(interactionId = interactionId)
                        ).toString(),
                    "POST",
                    URI(
                        String.format(
                            "%s/%s/%s/%s",
                            baseURI,
                            "client-api/v1/passive-process",
                            "term-deposit",
                            "close-case",
                        )
                    ),
                )
                // The request is executed only when dataProvider is non-null; the same guard
                // appears in each provider-based method below.
                dataProvider?.let {
                    it.execute(request, object : DBSDataProviderListener {
                        override fun onError(response: Response) {
                            // Turning the error into an exception makes the suspend call throw at
                            // the caller's await point, carrying the server's error message; each
                            // callback here resumes the continuation once.
                            continuation.resumeWithException(Throwable(response.errorMessage))
                        }

                        override fun onSuccess(response: Response) {
                            continuation.resume(Unit)
                        }
                    })
                }
            }
        }
    }

    /**
     * Sends the "confirm" action for the named document through createRequest; success carries no
     * data, so the coroutine resumes with Unit.
     */
    suspend fun confirmDocument(name: String) {
        return withContext(dispatchers.io) {
            suspendCoroutine { continuation: Continuation<Unit> ->
                val request = createRequest(
                    name = name,
                    actionName = "confirm",
                    actionPath = "actions/document-otd",
                )

                dataProvider?.let {
                    it.execute(request, object : DBSDataProviderListener {
                        override fun onError(response: Response) {
                            continuation.resumeWithException(Throwable(response.errorMessage))
                        }

                        override fun onSuccess(response: Response) {
                            continuation.resume(Unit)
                        }
                    })
                }
            }
        }
    }

    /**
     * Requests the named document's file with the "get" action and returns the raw bytes from the
     * response.
     */
    suspend fun fetchDocument(name: String): ByteArray {
        return withContext(dispatchers.io) {
            suspendCoroutine { continuation: Continuation<ByteArray> ->
                val request = createRequest(
                    name = name,
                    actionName = "get",
                    actionPath = "files/document-otd/getFile"
                )
                dataProvider?.let {
                    it.execute(request, object : DBSDataProviderListener {
                        override fun onError(response: Response) {
                            continuation.resumeWithException(Throwable(response.errorMessage))
                        }

                        override fun onSuccess(response: Response) {
                            // The byte payload is cast to ByteArray because that is the type this
                            // function promises its caller.
                            continuation.resume(response.byteResponse as ByteArray)
                        }
                    })
                }
            }
        }
    }

    /**
     * Unlike the document calls, the caller's request object is serialized as the whole body, with
     * no interaction id added here. The body goes to the ir-calc endpoint.
     */
    suspend fun fetchInterestRates(req: InterestRateRequest): String {
        return withContext(dispatchers.io) {
            suspendCoroutine { continuation: Continuation<String> ->
                val request = Request(
                    null,
                    gson.toJson(req).toString(),
                    "POST",
                    URI(
                        String.format(
                            "%s/%s/%s/%s",
                            baseURI,
                            "client-api/v1/passive-process",
                            "term-deposit",
                            "ir-calc",
                        )
                    ),
                )
                dataProvider?.let {
                    it.execute(request, object : DBSDataProviderListener {
                        override fun onError(response: Response) {
                            continuation.resumeWithException(Throwable(response.errorMessage))
                        }

                        override fun onSuccess(response: Response) {
                            // The rate result is returned as text, and the caller is left to parse
                            // it.
                            continuation.resume(response.stringResponse.toString())
                        }
                    })
                }
            }
        }
    }

    /**
     * Bridges FlowClient's callback-based getInteraction to a suspend call; the continuation is
     * wrapped in HandleResponse, so this returns when that handler resumes it.
     */
    suspend fun getInteraction(): InteractionResponse {
        return withContext(dispatchers.io) {
            suspendCoroutine {
                super.getInteraction(HandleResponse(it))
            }
        }
    }

    /**
     * Same bridge as getInteraction, asking FlowClient to move the interaction to the given step.
     */
    suspend fun navigateTo(step: String): InteractionResponse {
        return withContext(dispatchers.io) {
            suspendCoroutine {
                super.navigateToStep(step, HandleResponse(it))
            }
        }
    }

    /**
     * Accepts any data type: it is serialized by gson and re-parsed into a JSON tree, so Action
     * receives a JSON element rather than the original object.
     */
    suspend fun <T> submitData(actionName: String, data: T): InteractionResponse {
        return withContext(dispatchers.default) {
            suspendCoroutine {
                // Uses the interaction name held by FlowClient, so every submitted action targets
                // the interaction this client was built for.
                super.performInteraction(
                    interactionName, Action(actionName, JsonParser.parseString(gson.toJson(data))), HandleResponse(it))
            }
        }
    }
}
