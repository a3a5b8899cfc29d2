/*
 * Sends loan requests through the data provider inherited from FlowClient and reports each outcome
 * to an InteractionListener. Every public method first checks its input, then joins getBaseURI()
 * with a path and builds a Request: GET without a body for the PDF, POST with a Gson JSON body for
 * the rest. The provider's callback either fills an InteractionResponse body and calls onSuccess,
 * or calls informError with a fixed message. Success bodies differ by call: raw bytes for the PDF,
 * a parsed LoanResponse for document confirmation, the raw string for loan calculation and true
 * for closing a case.
 */
package com.galdalor.androidretailoriginationloan.core.data.client

import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.flow.FlowClient
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.isValid
import com.google.gson.Gson
import timber.log.Timber
import java.net.URI
import java.net.URISyntaxException

internal class LoanClient(
    uri: URI,
    interactionId: String? = null,
    dbsProvider: DBSDataProvider
): FlowClient(
    uri, dbsProvider, interactionId, "loan", null
) {
    /**
     * One Gson instance serves both directions: request objects are serialized with it, and the
     * document-confirmation reply is parsed with it.
     */
    private val gson = Gson()

    /**
     * Method allows to retrieve a PDF document.
     *
     * @param relativePath relative path for the document.
     */
    fun getPdfDocument(relativePath: String, actionListener: InteractionListener?) {
        // An empty path is rejected before any URI is built: the listener gets an error and no
        // request is sent.
        if (relativePath.isEmpty()) {
            informError(
                "Relative path is empty",
                "kBBErrorDomainFlow",
                actionListener
            )
            return
        }

        try {
            val path = String.format("%s%s", getBaseURI(), relativePath)
            // A malformed string makes this constructor throw URISyntaxException, which the catch
            // below turns into an informError call.
            val uri = URI(path)

            val request = Request(
                null,
                null,
                "GET",
                uri
            )

            // provide the correct type for the response(body)
            val interactionResponse = InteractionResponse()

            // When no data provider is available, the call ends here silently: nothing is sent and
            // the listener is never called.
            getDataProvider()?.let { provider ->
                provider.execute(
                    request,
                    object : DBSDataProviderListener {
                        override fun onSuccess(response: Response) {

                            // The body is set to the raw bytes, not parsed, so the listener
                            // receives the document content itself.
                            interactionResponse.body = response.byteResponse
                            // A null listener simply drops the result; the success is still logged
                            // below.
                            actionListener?.onSuccess(interactionResponse)
                            Timber.d("success result $response")
                        }

                        // The failed response's contents are discarded; only the fixed message
                        // reaches the listener.
                        override fun onError(response: Response) {
                            informError(
                                "Retrieve PDF error",
                                "kBBErrorDomainFlow",
                                actionListener
                            )
                        }
                    }
                )
            }
        } catch (e: URISyntaxException) {
            // Only URISyntaxException is caught; any other exception thrown while building or
            // sending the request propagates to the caller.
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    /**
     * Confirm the document review.
     *
     * @param req: represents [ConfirmDocumentReq]
     */
    fun confirmDocument(
        req: ConfirmDocumentReq,
        actionListener: InteractionListener?
    ) {
        // Validation is delegated to the isValid() extension on ConfirmDocumentReq; an invalid
        // request produces an error and no network call.
        if (!req.isValid()) {
            informError(
                "Document confirmation invalid request",
                "kBBErrorDomainFlow",
                actionListener
            )
            return
        }

        try {

            // With base B this yields "B/api/interaction/v1/interactions/document-confirmed";
            // loanCalc and closeCase follow the same pattern with their own last segment.
            val path = String.format(
                "%s/%s/%s", getBaseURI(),
                "api/interaction/v1/interactions", "document-confirmed"
            )

            val uri = URI(path)

            // Gson serializes the request's fields into the JSON body of the POST.
            val jsonRequest = gson.toJson(req)

            val request = Request(
                null,
                jsonRequest,
                "POST",
                uri
            )

            getDataProvider()?.let { provider ->
                provider.execute(
                    request,
                    object : DBSDataProviderListener {
                        override fun onSuccess(response: Response) {
                            handleConfirmDocumentResponse(response, actionListener)
                        }

                        // Any error response yields the same fixed message; its contents are not
                        // inspected.
                        override fun onError(response: Response) {
                            informError(
                                "Document confirmation error",
                                "kBBErrorDomainFlow",
                                actionListener
                            )
                        }
                    }
                )
            }
        } catch (e: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    /**
     * Parses the response into a [LoanResponse] and passes it to the listener.
     */
    private fun handleConfirmDocumentResponse(
        response: Response,
        actionListener: InteractionListener?
    ) {

        // Gson returns null for a null or empty string, so the body handed on can be null.
        // Malformed JSON makes fromJson throw, and nothing in this method catches it.
        val jsonResponse = gson.fromJson(
            (response.stringResponse),
            LoanResponse::class.java
        )

        val interactionResponse = InteractionResponse()
        interactionResponse.body = jsonResponse
        actionListener?.onSuccess(interactionResponse)
    }

    /**
     * Calculate Loan Rate
     **/
    fun loanCalc(req: LoanCalcReq, actionListener: InteractionListener?) {
        if (!req.isValid()) {
            // The message embeds the request's toString(), so its field values appear in the
            // error.
            informError(
                "Loan Req is invalid - $req",
                "kBBErrorDomainFlow",
                actionListener
            )
            return
        }

        try {
            val path = String.format(
                "%s/%s/%s", getBaseURI(),
                "api/interaction/v1/interactions", "loan-calc"
            )
            val uri = URI(path)

            val jsonRequest = gson.toJson(req)
            val request = Request(
                null,
                jsonRequest,
                "POST",
                uri
            )

            // As in getPdfDocument, a null provider means no request is sent and no callback is
            // made.
            getDataProvider()?.let { provider ->
                provider.execute(
                    request,
                    object : DBSDataProviderListener {
                        override fun onSuccess(response: Response) {

                            // handleLoanCalcResponse forwards the response text unparsed, unlike
                            // document confirmation, which converts it to LoanResponse.
                            handleLoanCalcResponse(response, actionListener)
                        }

                        override fun onError(response: Response) {
                            informError(
                                "Cannot perform flow request due to invalid URL",
                                "kBBErrorDomainFlow",
                                actionListener
                            )
                        }
                    }
                )
            }
        } catch (e: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    /**
     * Closes the case of the given interaction; on success the listener receives `true`.
     */
    fun closeCase(req: CloseCaseReq, actionListener: InteractionListener?) {

        // Only interactionId is checked here, not an isValid() extension as in the other POST
        // calls; an empty id ends the call with an error.
        if (req.interactionId.isEmpty()) {
            informError(
                "Cannot close case - invalid request",
                "kBBErrorDomainFlow",
                actionListener
            )
            return
        }

        try {
            val path = String.format(
                "%s/%s/%s", getBaseURI(),
                "api/interaction/v1/interactions", "close-case"
            )
            val uri = URI(path)

            val jsonRequest = gson.toJson(req)

            val request = Request(
                null,
                jsonRequest,
                "POST",
                uri
            )

            // boolean response(body)
            val interactionResponse = InteractionResponse()

            getDataProvider()?.let { provider ->
                provider.execute(
                    request,
                    object : DBSDataProviderListener {
                        override fun onSuccess(response: Response) {

                            // The body is always true on success; the response content is used
                            // only for the debug log.
                            interactionResponse.body = true
                            actionListener?.onSuccess(interactionResponse)
                            Timber.d("success result $response")
                        }

                        override fun onError(response: Response) {

                            informError(
                                "Cannot close case - missing interaction",
                                "kBBErrorDomainFlow",
                                actionListener
                            )
                        }
                    }
                )
            }
        } catch (e: URISyntaxException) {
            informError(
                "Cannot perform flow request due to invalid URL",
                "kBBErrorDomainFlow",
                actionListener
            )
        }
    }

    /**
     * Loan calculation response logic
     * @param response: Response
     *
     * Note: Loan Calculation Response to be sent back to Delivery Layer(Interaction Flow SDK)
     */
    private fun handleLoanCalcResponse(response: Response, actionListener: InteractionListener?) {
        // convert to string
        val addToCartResponseJson = response.stringResponse

        // Loan Calculation Response to be sent back to Delivery Layer (Interaction Flow SDK)
        val interactionResponse = InteractionResponse()
        // set the body response as String
        interactionResponse.body = addToCartResponseJson
        // send the response to Interaction Flow SDK
        actionListener?.onSuccess(interactionResponse)
    }
}
