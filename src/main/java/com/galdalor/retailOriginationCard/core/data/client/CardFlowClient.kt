/*
 * Extends the flow client with three interaction calls: closing a case, confirming a document and
 * downloading a PDF. Each call checks its input, builds a URL from baseURI, sends the request
 * through dataProvider and reports back through the given InteractionListener. A failed check, a
 * bad URL or an error response goes to informError instead. Successes carry different bodies: true
 * for close-case, a parsed CardFlowResponse for confirmation and raw bytes for the PDF. If
 * dataProvider is null, nothing is sent and the listener hears nothing.
 */
package com.galdalor.retailOriginationCard.core.data.client

import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.flow.FlowClient
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq
import com.galdalor.retailOriginationCard.core.domain.mappers.isValid
import com.google.gson.Gson
import java.net.URI
import java.net.URISyntaxException
import timber.log.Timber

internal class CardFlowClient(
    uri: URI,
    interActionId: String? = null,
    dbsProvider: DBSDataProvider
) :
    FlowClient(
        uri,
        dbsProvider,
        interActionId,
        "card",
        null
    ) {
    /**
     * One Gson instance serializes every request body and parses the confirm-document reply.
     */
    private val gson = Gson()

    fun closeCase(closeCaseReq: CloseCaseReq, actionListener: InteractionListener?) {
        // An empty interaction id fails at once, before any URL is built or any request is sent.
        if (closeCaseReq.interactionId.isEmpty()) {
            informError(
                "Cannot close case - missing interaction",
                "kBBErrorDomainFlow",
                actionListener
            )
            return
        }
        try {
            // The format inserts its own slashes, so a baseURI that already ends in a slash yields
            // a doubled slash before api.
            val url =
                String.format("%s/%s/%s", baseURI, "api/interaction/v1/interactions", "close-case")
            val uri = URI(url)
            val closeCaseBody = gson.toJson(closeCaseReq)
            val request = Request(null, closeCaseBody, "POST", uri)
            val response = InteractionResponse()

            dataProvider?.execute(request, object : DBSDataProviderListener {

                override fun onSuccess(result: Response) {
                    // The server's reply is not read, and success is signalled only by a body of
                    // true.
                    response.body = true
                    actionListener?.onSuccess(response)
                    Timber.d("success result $result")
                }

                // Every error response maps to the same message, whatever its status or content.
                override fun onError(result: Response) {
                    informError(
                        "Cannot close case - invalid request",
                        "kBBErrorDomainFlow",
                        actionListener
                    )
                }
            })
        } catch (e: URISyntaxException) {
            // Reached when the URI constructor rejects the formatted string. Only
            // URISyntaxException is caught here, so other exceptions reach the caller.
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    fun confirmDocument(req: ConfirmDocumentReq, actionListener: InteractionListener?) {

        // A request that isValid rejects is reported as invalid without any network call.
        if (!req.isValid()) {
            informError(
                "Document confirmation invalid request",
                "kBBErrorDomainFlow",
                actionListener,
            )
            return
        }

        try {
            val url =
                String.format(
                    "%s/%s/%s",
                    baseURI,
                    "api/interaction/v1/interactions",
                    "document-confirmed"
                )
            val uri = URI(url)
            val body = gson.toJson(req)
            val request = Request(null, body, "POST", uri)

            dataProvider?.execute(request, object :
                DBSDataProviderListener {
                override fun onSuccess(result: Response) {
                    handleConfirmDocumentResponse(result, actionListener)
                }

                override fun onError(result: Response) {
                    informError(
                        "Document confirmation error",
                        "kBBErrorDomainFlow",
                        actionListener,
                    )
                }
            })
        } catch (e: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    private fun handleConfirmDocumentResponse(
        result: Response,
        actionListener: InteractionListener?
    ) {
        // Gson returns null for a null or empty response string, so the listener can receive a
        // null body. Malformed JSON throws JsonSyntaxException from here.
        val flowResponse =
            gson.fromJson(result.stringResponse, CardFlowResponse::class.java)
        val response = InteractionResponse()
        response.body = flowResponse
        actionListener?.onSuccess(response)
    }

    fun getPdfDocument(relativePath: String, actionListener: InteractionListener?) {
        // An empty path is refused. A non-empty path is appended to baseURI unchanged.
        if (relativePath.isEmpty()) {
            informError(
                "Relative path is empty",
                "kBBErrorDomainFlow",
                actionListener
            )
            return
        }
        try {
            // No separator is inserted, so a path like /docs/a.pdf must bring its own leading
            // slash or it runs straight into the base.
            val url = String.format("%s%s", baseURI, relativePath)
            val uri = URI(url)
            val request = Request(null, null, "GET", uri)
            val response = InteractionResponse()

            dataProvider?.execute(request, object : DBSDataProviderListener {
                override fun onSuccess(result: Response) {
                    // The body is the raw bytes of the reply, handed on unparsed for the caller to
                    // treat as the PDF.
                    response.body = result.byteResponse
                    actionListener?.onSuccess(response)
                    Timber.d("success result $result")
                }

                override fun onError(result: Response) {
                    informError(
                        "Retrieve PDF error",
                        "kBBErrorDomainFlow",
                        actionListener
                    )
                }
            })
        } catch (e: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }
}
