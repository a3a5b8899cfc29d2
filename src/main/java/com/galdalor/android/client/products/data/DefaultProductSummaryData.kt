/*
 * Issues product summary and contextual arrangement requests against the Arrangement Manager path.
 * Each request is built with buildGetRequest from dbsClientPath.completePath plus a companion
 * endpoint, then run with executeRequest. Each body is parsed by the injected parser inside
 * ParsingResponseBodyListener before it reaches the caller's listener. baseUri reads and writes
 * dbsClientPath.serverUrl, so assigning it changes where later requests go.
 */
package com.galdalor.android.client.products.data

import com.galdalor.android.Backbase
import com.galdalor.android.client.products.dto.accounts.ArrangementItemImpl
import com.galdalor.android.client.products.dto.productsummary.ProductSummaryImpl
import com.galdalor.android.client.products.listener.ArrangementsListener
import com.galdalor.android.client.products.listener.ProductSummaryListener
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.common.utils.dbs.DbsClientPath
import com.galdalor.android.common.utils.dbs.Params
import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.common.utils.dbs.ResponseListener
import com.galdalor.android.common.utils.parser.GsonResponseBodyParser
import com.galdalor.android.common.utils.parser.ResponseBodyParser
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.utils.net.response.Response
import java.net.URI

open class DefaultProductSummaryData
@JvmOverloads constructor(
    private val dbsClientPath: DbsClientPath,
    override var dataProvider: DBSDataProvider,
    private val parser: ResponseBodyParser = GsonResponseBodyParser(),
    backbase: Backbase = BackbaseInstance.require(),
) : DBSDataImpl(backbase), ProductSummaryData {

    // The getter builds a new URI on every read, so a serverUrl that is not a valid URI throws
    // URISyntaxException here rather than at construction.
    final override var baseUri: URI
        get() = URI(dbsClientPath.serverUrl)
        set(value) {
            dbsClientPath.serverUrl = value.toString()
        }

    private val errorMessage = "CANNOT PARSE RESPONSE"

    @JvmOverloads
    constructor(
        serverUrl: String,
        dataProvider: DBSDataProvider,
        parser: ResponseBodyParser = GsonResponseBodyParser(),
        backbase: Backbase = BackbaseInstance.require(),
    ) : this(DbsClientPath(serverUrl, "arrangement-manager"), dataProvider, parser, backbase) {
        // Writes the string directly instead of through baseUri, so no URI parsing happens during
        // construction and no URISyntaxException is declared.
        dbsClientPath.serverUrl = serverUrl
    }

    // Errors pass through unchanged. A parser exception or a null result becomes a single
    // CANNOT_PARSE error, and onSuccess is not called.
    inner class ParsingResponseBodyListener<T>(
        private val listener: ParsedResponseListener<in T>,
        val parse: (body: String) -> T?,
    ) : ResponseListener {
        override fun onError(errorResponse: Response) {
            listener.onError(errorResponse)
        }

        override fun onSuccess(response: Response) {
            val parsed =
                try {
                    // A null body reaches parse as an empty string. Only
                    // ResponseBodyParserException is caught here, so any other exception thrown by
                    // parse is not turned into a CANNOT_PARSE error.
                    parse(response.stringResponse ?: "")
                } catch (e: ResponseBodyParser.ResponseBodyParserException) {
                    null
                }
            if (parsed != null) {
                listener.onSuccess(parsed)
            } else {
                listener.onError(createError(errorMessage, ErrorCodes.CANNOT_PARSE.code))
            }
        }
    }

    override fun getContextualArrangements(
        params: Params,
        listener: ArrangementsListener,
    ) {

        // params is required here and is passed unchanged to buildGetRequest, and the path ends
        // with "/productsummary/context/arrangements".
        val request =
            buildGetRequest(
                dbsClientPath.completePath, CONTEXTUAL_ARRANGEMENT_ENDPOINT,
                params, dataProvider)

        executeRequest(request, dataProvider, ParsingResponseBodyListener(listener) {
            // The whole body is parsed as a list of ArrangementItemImpl with no wrapping field to
            // unwrap, and a null list becomes a CANNOT_PARSE error.
            parser.parseList(
                it,
                ArrangementItemImpl::class.java
            )
        })
    }

    override fun getProductSummary(
        params: Params?,
        productSummaryListener: ProductSummaryListener,
    ) {
        // params may be null here, unlike in getContextualArrangements.
        val request =
            buildGetRequest(
                dbsClientPath.completePath, PRODUCT_SUMMARY_ENDPOINT,
                params, dataProvider)

        executeRequest(request, dataProvider,
            ParsingResponseBodyListener(productSummaryListener) {
                parser.parse(it, ProductSummaryImpl::class.java)
            })
    }

    companion object {
        const val CONTEXTUAL_ARRANGEMENT_ENDPOINT =
            "/productsummary/context/arrangements"
        const val PRODUCT_SUMMARY_ENDPOINT = "/productsummary"

    }
}
