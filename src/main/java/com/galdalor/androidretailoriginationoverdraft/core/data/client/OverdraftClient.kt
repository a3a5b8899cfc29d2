/*
 * Sends overdraft interaction requests to the backend through the inherited data provider and
 * reports each outcome to an InteractionListener. Each public method checks its input, builds a
 * URI from baseURI plus a fixed or given path, and issues a POST with a Gson-serialized body (a
 * GET for the PDF). Successful replies are wrapped in a fresh InteractionResponse whose body is a
 * parsed object, a flag or raw bytes. Input checks, backend errors and malformed URIs all end in
 * informError under the domain "kBBErrorDomainFlow". Because every call goes through
 * dataProvider?.execute, a null provider means no request is sent and the listener is never
 * called.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.client

import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.flow.FlowClient
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.isValid
import com.google.gson.Gson

import java.net.URI
import java.net.URISyntaxException

import timber.log.Timber

/**
 * Performs backend requests on function calls.
 *
 * @param uri overdraft URI
 * @param interactionId overdraft interaction id
 * @param dbsProvider implementation of DBSDataProvider
 */
class OverdraftClient(
    uri: URI,
    interactionId: String? = null,
    dbsProvider: DBSDataProvider
) : FlowClient(uri, dbsProvider, interactionId, "overdraft", null) {

    /**
     * One Gson instance serves every method here: it serializes request bodies and parses both
     * JSON reply types.
     */
    private val gson = Gson()

    /**
     * Called only from confirmDocument's success callback. It parses the reply JSON as
     * OverdraftResponse and passes it on as the body of a new InteractionResponse. With a null
     * listener, the parse still runs and the result is dropped.
     */
    private fun handleConfirmDocumentResponse(
        response: Response,
        actionListener: InteractionListener?
    ) {
        val resp = gson
            .fromJson(response.stringResponse, OverdraftResponse::class.java)
        val interactionResponse = InteractionResponse()
        interactionResponse.body = resp
        actionListener?.onSuccess(interactionResponse)
    }

    /**
     * Sends a close-case request for the given interaction
     *
     * @param req POJO that represents the post body
     * @param actionListener success and error callbacks
     */
    fun closeCase(req: CloseCaseReq, actionListener: InteractionListener?) {
        // Only an empty interactionId is rejected here; every other field of req is sent as given.
        if (req.interactionId.isEmpty()) {
            informError("Cannot close case - invalid request", "kBBErrorDomainFlow", actionListener)
        } else {
            try {
                // If baseURI renders as B, this gives
                // "B/api/interaction/v1/interactions/close-case". A baseURI that already ends in a
                // slash would produce a double slash.
                val path = String.format(
                    "%s/%s/%s",
                    baseURI,
                    "api/interaction/v1/interactions",
                    "close-case"
                )
                // The URI constructor throws URISyntaxException on a malformed string; the catch
                // below turns that into an informError callback instead of an exception.
                val uri = URI(path)
                val body = gson.toJson(req)
                val request = Request(null, body, "POST", uri)
                // Created before the request is sent, so that the success callback can fill it and
                // hand it to the listener.
                val response = InteractionResponse()

                // Because of the safe call, a null dataProvider means nothing is sent and neither
                // listener callback fires.
                dataProvider?.execute(request, object : DBSDataProviderListener {
                    override fun onSuccess(networkResponse: Response) {
                        // Here the response value doesn't matter
                        // we only need to know if the backend replied with success
                        response.body = true
                        actionListener?.onSuccess(response)
                        Timber.d("success result $networkResponse")
                    }

                    // Inside this callback, the name response refers to the network Response,
                    // which shadows the outer InteractionResponse. Its details are not forwarded;
                    // the listener only receives a fixed message.
                    override fun onError(response: Response) {
                        informError(
                            "Cannot close case - missing interaction",
                            "kBBErrorDomainFlow",
                            actionListener
                        )
                    }
                })
            } catch (error: URISyntaxException) {
                informError(
                    "Cannot perform flow request due to invalid URL",
                    "kBBErrorDomainFlow",
                    actionListener
                )
            }
        }
    }

    /**
     * Sends a request to confirm the document
     *
     * @param req POJO that represents the post body
     * @param actionListener success and error callbacks
     */
    fun confirmDocument(req: ConfirmDocumentReq, actionListener: InteractionListener?) {
        // Requests that fail the isValid extension check never reach the network.
        if (req.isValid().not()) {
            informError("Document confirmation invalid request", "kBBErrorDomainFlow", actionListener)
        } else {
            try {
                val path = String.format(
                    "%s/%s/%s",
                    baseURI,
                    "api/interaction/v1/interactions",
                    "document-confirmed"
                )
                val uri = URI(path)
                val body = gson.toJson(req)
                val request = Request(null, body, "POST", uri)
                // Successful replies are parsed by handleConfirmDocumentResponse; failures are
                // reported with a fixed message and no backend details.
                dataProvider?.execute(request, object : DBSDataProviderListener {
                    override fun onSuccess(response: Response) {
                        handleConfirmDocumentResponse(response, actionListener)
                    }

                    override fun onError(response: Response) {
                        informError("Document confirmation error", "kBBErrorDomainFlow", actionListener)
                    }
                })
            } catch (error: URISyntaxException) {
                informError(
                    "Cannot perform flow request due to invalid URL",
                    "kBBErrorDomainFlow",
                    actionListener
                )
            }
        }
    }

    /**
     * Requests the overdraft duration calculation
     *
     * @param req POJO that represents the post body
     * @param actionListener success and error callbacks
     */
    fun getDurationCalc(req: DurationCalcReq, actionListener: InteractionListener?) {
        // Unlike the other methods, no input check runs here, so any DurationCalcReq is serialized
        // and posted.
        try {
            val path = String.format(
                "%s/%s/%s",
                baseURI,
                "api/interaction/v1/interactions",
                "overdraft-duration-calc"
            )
            val uri = URI(path)
            val body = gson.toJson(req)
            val request = Request(null, body, "POST", uri)

            dataProvider?.execute(request, object : DBSDataProviderListener {
                override fun onSuccess(response: Response) {
                    // The reply JSON is parsed as DurationCalcResponse and passed on as the body
                    // of a new InteractionResponse.
                    val resp = gson
                        .fromJson(response.stringResponse, DurationCalcResponse::class.java)
                    val interactionResponse = InteractionResponse()
                    interactionResponse.body = resp
                    actionListener?.onSuccess(interactionResponse)
                }

                // Backend errors reach the listener only as this fixed message; the network
                // Response is not passed on.
                override fun onError(response: Response) {
                    informError(
                        "Cannot close case - missing interaction",
                        "kBBErrorDomainFlow",
                        actionListener
                    )
                }
            })
        } catch (error: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    /**
     * Requests PDF document from the server
     *
     * @param relativePath relative PDF path appended to the base URI
     * @param actionListener success and error callbacks
     */
    fun getPdfDocument(relativePath: String, actionListener: InteractionListener?) {
        // An empty path is rejected; otherwise the request would go to baseURI itself.
        if (relativePath.isEmpty()) {
            informError("Relative path is empty", "kBBErrorDomainFlow", actionListener)
        } else {
            try {
                // No separator is inserted, so relativePath must supply its own leading slash. For
                // example, B plus "/docs/a.pdf" gives "B/docs/a.pdf", while "docs/a.pdf" gives
                // "Bdocs/a.pdf".
                val path = String.format("%s%s", baseURI, relativePath)
                val uri = URI(path)
                // A GET with no body; no headers are set here.
                val request = Request(null, null, "GET", uri)
                val response = InteractionResponse()

                dataProvider?.execute(request, object : DBSDataProviderListener {
                    override fun onSuccess(networkResponse: Response) {
                        // The raw bytes are handed on unparsed as the body.
                        response.body = networkResponse.byteResponse
                        actionListener?.onSuccess(response)
                        Timber.d("success result $networkResponse")
                    }

                    // As in closeCase, this response parameter shadows the outer
                    // InteractionResponse, and only a fixed message reaches the listener.
                    override fun onError(response: Response) {
                        informError("Retrieve PDF error", "kBBErrorDomainFlow", actionListener)
                    }
                })
            } catch (error: URISyntaxException) {
                informError(
                    "Cannot perform flow request due to invalid URL",
                    "kBBErrorDomainFlow",
                    actionListener
                )
            }
        }
    }
}
