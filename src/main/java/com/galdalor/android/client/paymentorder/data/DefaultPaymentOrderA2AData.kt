/*
 * Requests external accounts from the payment-order A2A service and hands the parsed result to the
 * caller's listener. getExternalAccounts builds a GET request for the service path, runs it
 * through the data provider, and wraps the listener in a ResponseBodyListener that turns the raw
 * body into an ExternalAccountGetResponse. Server errors, parse exceptions and null parse results
 * all reach onError. Without a data provider, no request is sent.
 */
package com.galdalor.android.client.paymentorder.data

import com.galdalor.android.Backbase
import com.galdalor.android.client.paymentorder.dto.a2a.ExternalAccountGetResponse
import com.galdalor.android.client.paymentorder.listeners.ExternalAccountsListener
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.common.utils.dbs.DbsClientPath
import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.common.utils.dbs.ResponseListener
import com.galdalor.android.common.utils.parser.GsonResponseBodyParser
import com.galdalor.android.common.utils.parser.ResponseBodyParser
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.utils.net.response.Response
import java.net.URI
import java.net.URISyntaxException

open class DefaultPaymentOrderA2AData @JvmOverloads constructor(
    private val path: DbsClientPath,
    override var dataProvider: DBSDataProvider?,
    private var parser: ResponseBodyParser = GsonResponseBodyParser(),
    backbase: Backbase = BackbaseInstance.require()
) : DBSDataImpl(backbase), PaymentOrderA2AData {

    /**
     * Within this class only the secondary constructor assigns this, so reading it on an instance
     * made through the primary constructor throws UninitializedPropertyAccessException unless it
     * was set elsewhere.
     */
    final override lateinit var baseUri: URI

    @JvmOverloads
    @Throws(URISyntaxException::class)
    constructor(
        serverUrl: String,
        dataProvider: DBSDataProvider?,
        parser: ResponseBodyParser = GsonResponseBodyParser(),
        backbase: Backbase = BackbaseInstance.require()
    ) : this(DbsClientPath(serverUrl, PAYMENT_ORDER_A2A_SERVICE, "v1"), dataProvider, parser, backbase) {
        // This runs after the path is built; a malformed server URL makes URI throw
        // URISyntaxException, which @Throws exposes to Java callers.
        baseUri = URI(serverUrl)
    }

    override fun getExternalAccounts(listener: ExternalAccountsListener) {
        // Binding the nullable property to a lambda parameter reads it once, giving a non-null
        // provider for the whole request.
        dataProvider?.let { dataProvider ->
            val request =
                buildGetRequest(path.completePath, EXTERNAL_ACCOUNTS_ENDPOINT, null, dataProvider)
            executeRequest(
                request,
                dataProvider,
                ResponseBodyListener<ExternalAccountGetResponse>(listener) {
                    parser.parse(it, ExternalAccountGetResponse::class.java)
                })
        } ?: run {
            listener.onError(createError(DATA_PROVIDER_NULL_MESSAGE))
        }
    }

    /**
     * Declared inner so it can call the outer createError; the in-projection lets a listener typed
     * to a supertype of T receive the parsed value.
     */
    inner class ResponseBodyListener<T>(
        private val listener: ParsedResponseListener<in T>,
        val parse: (String) -> T?
    ) : ResponseListener {

        override fun onError(errorResponse: Response) {
            listener.onError(errorResponse)
        }

        override fun onSuccess(response: Response) {
            val parsedResponse = try {
                // A null body is passed as an empty string, and only ResponseBodyParserException
                // is caught below, so any other exception from parse propagates out of onSuccess.
                parse(response.stringResponse ?: "")
            } catch (ignored: ResponseBodyParser.ResponseBodyParserException) {
                listener.onError(
                    createError(
                        CANNOT_PARSE_RESPONSE_MESSAGE,
                        ErrorCodes.CANNOT_PARSE.code
                    )
                )
                // After a parse failure is reported, returning here stops onSuccess from also
                // firing.
                return
            }

            // If parse returns null without throwing, the listener gets a parse error.
            if (parsedResponse != null) {
                listener.onSuccess(parsedResponse)
            } else {
                listener.onError(createError(CANNOT_PARSE_RESPONSE_MESSAGE, ErrorCodes.CANNOT_PARSE.code))
            }
        }
    }

    companion object {
        private const val DATA_PROVIDER_NULL_MESSAGE = "Data provider should not be null."
        private const val CANNOT_PARSE_RESPONSE_MESSAGE = "CANNOT PARSE RESPONSE"

        // region Endpoints
        const val PAYMENT_ORDER_A2A_SERVICE = "payment-order-a2a"
        const val EXTERNAL_ACCOUNTS_ENDPOINT = "/external-accounts"
        // endregion
    }
}
