/*
 * A flow client for the change-card journey that adds three calls on top of FlowClient: confirming
 * a document, closing a case and downloading a PDF. Each method first checks its input, then
 * builds a URI under baseURI and hands a Request to dataProvider with an anonymous listener.
 * Results arrive asynchronously through the InteractionListener, either as onSuccess with a body
 * or through informError with a message in the kBBErrorDomainFlow domain. When dataProvider is
 * null, nothing is sent and neither callback fires. Gson serialises the request bodies and also
 * parses the confirm response.
 */
package com.galdalor.retailOriginationChangeCard.core.data.client

import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.flow.FlowClient
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.isValid
import com.google.gson.Gson
import timber.log.Timber
import java.net.URI
import java.net.URISyntaxException

class ChangeCardFlowClient(
    uri: URI,
    interActionId: String? = null,
    dbsProvider: DBSDataProvider
) : FlowClient(uri, dbsProvider, interActionId, "card", null) {

    private val gson: Gson = Gson()

    private fun handleConfirmDocumentResponse(
        response: Response,
        actionListener: InteractionListener?
    ) {
        // The raw JSON string is parsed into ChangeCardFlowResponse and passed on as the
        // interaction body. This parsing runs inside the provider's success callback.
        val changeCardFlowResponse =
            gson.fromJson(response.stringResponse, ChangeCardFlowResponse::class.java)
        val successResponse = InteractionResponse()
        successResponse.body = changeCardFlowResponse
        actionListener?.onSuccess(successResponse)
    }


    fun confirmDocument(req: ConfirmDocumentReq, actionListener: InteractionListener?) {

        // An invalid request is reported through the listener before any network call, and the
        // method returns early.
        if (!req.isValid()) {
            this.informError(
                "Document confirmation invalid request", "kBBErrorDomainFlow", actionListener
            )
            return
        }

        // Only URISyntaxException is caught here. It comes from the URI constructor when baseURI
        // plus the path does not form a valid URI.
        try {
            val confirmDocumentUri =
                "${baseURI}/api/interaction/v1/interactions/document-confirmed"

            val uri = URI(confirmDocumentUri)
            val body = gson.toJson(req)
            val request = Request(null, body, "POST", uri)

            dataProvider?.execute(request, object : DBSDataProviderListener {
                override fun onSuccess(serverResponse: Response) {
                    handleConfirmDocumentResponse(serverResponse, actionListener)
                }

                // Server failures are reported with a fixed message, and the server response
                // itself is not passed to the listener.
                override fun onError(serverResponse: Response) {
                    informError(
                        "Document confirmation error", "kBBErrorDomainFlow", actionListener
                    )
                }
            })
        } catch (exception: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener
            )
        }
    }

    fun closeCase(req: CloseCaseReq, actionListener: InteractionListener?) {

        // Only an empty interactionId is rejected; the other fields of the request are not checked
        // here.
        if (req.interactionId.isEmpty()) {
            this.informError(
                "Cannot close case - missing interaction", "kBBErrorDomainFlow", actionListener
            )
            return
        }

        try {
            val closeCaseUri =
                "${baseURI}/api/interaction/v1/interactions/close-case"

            val uri = URI(closeCaseUri)
            val body = gson.toJson(req)
            val request = Request(null, body, "POST", uri)

            // The response object is created before the call and filled in the success callback.
            // Its body is set to true to signal that the case was closed.
            val response = InteractionResponse()

            dataProvider?.execute(request, object : DBSDataProviderListener {
                override fun onSuccess(serverResponse: Response) {
                    response.body = true
                    actionListener?.onSuccess(response)
                    Timber.d("success result $serverResponse")
                }

                // Any server error maps to the same close-case message.
                override fun onError(serverResponse: Response) {
                    informError(
                        "Cannot close case - invalid request", "kBBErrorDomainFlow", actionListener
                    )
                }
            })

        } catch (exception: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener
            )
        }
    }

    fun getPdfDocument(relativePath: String, actionListener: InteractionListener?) {

        // An empty path is rejected, since the request would otherwise target baseURI itself.
        if (relativePath.isEmpty()) {
            this.informError(
                "Relative path is empty", "kBBErrorDomainFlow", actionListener
            )
            return
        }

        try {
            val pdfDocumentUri =
                "${baseURI}${relativePath}"

            val uri = URI(pdfDocumentUri)
            // This is a GET with no body. The success callback returns the raw bytes rather than
            // the string response.
            val request = Request(null, null, "GET", uri)
            val response = InteractionResponse()

            dataProvider?.execute(request, object : DBSDataProviderListener {
                override fun onSuccess(serverResponse: Response) {
                    response.body = serverResponse.byteResponse
                    actionListener?.onSuccess(response)
                    Timber.d("success result $serverResponse")
                }

                // Download failures are reported with a fixed message, and the server response is
                // dropped.
                override fun onError(serverResponse: Response) {
                    informError(
                        "Retrieve PDF error", "kBBErrorDomainFlow", actionListener
                    )
                }
            })
        } catch (exception: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener
            )
        }

    }

}
