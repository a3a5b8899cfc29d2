/*
 * Builds request objects for the version-2 balance aggregation endpoints. It follows the same
 * sequence as ArrangementsApi: fill the path, assemble headers and a query map, pass them to
 * RequestUtils.buildRequest and wrap the result in a Call. Both endpoints return JSON arrays, so
 * Call is given a Moshi parameterized List type instead of a single class. serverUri and provider
 * can be replaced through the DBSClient setters, and later requests use the new values.
 */
package com.galdalor.android.client.arrangementclient2.api

import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.arrangementclient2.model.AggregatedBalance
import com.galdalor.android.client.arrangementclient2.model.AggregatedBalances
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URI
import java.net.URISyntaxException

/**
 * Client for the balance aggregation endpoints under /client-api/v2.
 */
public class BalancesApi(
    public val context: Context,
    public val moshi: Moshi,
    public val parser: ResponseBodyParser,
    public var serverUri: URI,
    public var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    public var backbase: Backbase = requireNotNull(Backbase.getInstance()) { "The Backbase instance must not be null!" },
) : DBSDataImpl(backbase), DBSClient {
    override fun getBaseURI(): URI = serverUri

    override fun setBaseURI(baseUri: URI) {
        // Requests built after this call use the new base URI, since each request method reads
        // serverUri when it runs.
        serverUri = baseUri
    }

    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // A null provider is rejected with IllegalArgumentException, and the current provider is
        // kept.
        requireNotNull(provider) { "The provider must not be null!" }
        this.provider = provider
    }

    /**
     * Get an aggregations list
     * @param contentMinusLanguage  (optional)
     * @param productKindIds How to filter the request (optional)
     * @param groupedBy How to group the results (optional)
     * @param includeTotals Whether to include the totals (optional)
     * @return List of aggregated balances
     */
    @Throws(URISyntaxException::class)
    public fun getAggregations(contentMinusLanguage: String? = null, productKindIds: List<Int>? = null, groupedBy: String? = null, includeTotals: Boolean? = null): Call {
        val postBody = null
        val path = "/client-api/v2/balances/aggregations"
        // Content-Language is added only for a non-null contentMinusLanguage.
        val headers = if (contentMinusLanguage != null) {
            mapOf("Content-Language" to contentMinusLanguage)
        } else {
            emptyMap<String, String>()
        }

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()

        // Each id becomes its own string value under one key, e.g. listOf(1, 2) gives ["1", "2"];
        // an empty list still puts the key in the map with no values.
        productKindIds?.let { value ->
            _queryParams["productKindIds"] = value.map{"$it"}
        }

        groupedBy?.let { value ->
            _queryParams["groupedBy"] = listOf("$value")
        }

        // includeTotals false is sent as ["false"]; only null omits the parameter.
        includeTotals?.let { value ->
            _queryParams["includeTotals"] = listOf("$value")
        }


        var urlToCall = RequestUtils.buildRequest(RequestMethods.GET, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        // Types.newParameterizedType builds the reflective type List<AggregatedBalances>, so the
        // parser can decode a JSON array of that element type.
        return Call(urlToCall, provider,parser, Types.newParameterizedType(List::class.java, AggregatedBalances::class.java))
    }

    /**
     * Get a favorite currencies list
     * This endpoint gives the currencies that have been selected by the user as favorites.
     * @return List of aggregated balances
     */
    @Throws(URISyntaxException::class)
    public fun getFavoriteCurrencies(): Call {
        val postBody = null
        val path = "/client-api/v2/balances/aggregations/favorites/currencies"
        // This endpoint takes no input, so the headers and query map stay empty.
        val headers : Map<String, String> = emptyMap<String, String>()

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()


        var urlToCall = RequestUtils.buildRequest(RequestMethods.GET, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        // The element type here is AggregatedBalance, the singular model, whereas getAggregations
        // uses AggregatedBalances.
        return Call(urlToCall, provider,parser, Types.newParameterizedType(List::class.java, AggregatedBalance::class.java))
    }

}
