package com.galdalor.android.client.arrangementclient2.api

import android.content.Context

import com.galdalor.android.Backbase
import com.galdalor.android.client.arrangementclient2.model.OrderByField
import com.galdalor.android.client.arrangementclient2.model.ProductSummary
import com.galdalor.android.client.arrangementclient2.model.ProductSummaryFilterParams
import com.galdalor.android.client.arrangementclient2.model.ProductSummaryFilterResult
import com.galdalor.android.client.arrangementclient2.model.ProductSummaryItem
import com.galdalor.android.client.arrangementclient2.model.SortDirection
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
 * ProductSummaryApi provides access to the endpoints
 * under "/client-api/v2/productsummary".
 *
 * Each method builds a [Call] that can be executed through the given [DBSDataProvider].
 *
 * @property context android.content.Context of your application
 * @property moshi The instance of Moshi used to serialize request bodies
 * @property parser The parser used for the response bodies
 * @property serverUri The backend url you want to connect to
 * @property provider The data provider that executes the requests (defaults to a [CustomNetworkDBSProvider])
 * @property backbase The Backbase instance (defaults to the current one; it must not be null)
 */
class ProductSummaryApi(
    val context: Context,
    val moshi: Moshi,
    val parser: ResponseBodyParser,
    var serverUri: URI,
    var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    var backbase: Backbase = Backbase.getInstance()
        ?: throw IllegalArgumentException("The Backbase instance must not be null!")
) : DBSDataImpl(backbase), DBSClient {

    override fun getBaseURI(): URI = serverUri

    /**
     * Each request method reads serverUri when it builds its request. Only requests built after
     * this call use the new base.
     */
    override fun setBaseURI(baseUri: URI) {
        serverUri = baseUri
    }

    /**
     * This never returns null, because the backing property is non-nullable and the setter refuses
     * null.
     */
    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // The interface allows a null provider, but this class rejects it with
        // IllegalArgumentException. This keeps the getter and every built Call backed by a real
        // provider.
        this.provider = requireNotNull(provider) { "The provider must not be null!" }
    }

    /**
     * Builds a GET request for the product summary.
     *
     * @param contentMinusLanguage Value sent in the Content-Language header.
     * @param debitAccount Optional debitAccount query parameter.
     * @param creditAccount Optional creditAccount query parameter.
     * @param maskIndicator Optional maskIndicator query parameter.
     * @return a [Call] whose response body is parsed as [ProductSummary]
     */
    @Throws(URISyntaxException::class)
    fun getProductSummary(
        contentMinusLanguage: String? = null,
        debitAccount: Boolean? = null,
        creditAccount: Boolean? = null,
        maskIndicator: Boolean? = null
    ): Call {
        // Build the query params
        val query = LinkedHashMap<String, List<String>>()

        // Build the headers
        val headers = if (contentMinusLanguage != null) {
            mapOf("Content-Language" to contentMinusLanguage)
        } else {
            emptyMap<String, String>()
        }

        // Block that sets the query params
        if (debitAccount != null) query["debitAccount"] = listOf(debitAccount.toString())
        // An absent flag is left out of the query entirely rather than sent as "false". A present
        // flag is rendered as "true" or "false".
        if (creditAccount != null) query["creditAccount"] = listOf(creditAccount.toString())
        if (maskIndicator != null) query["maskIndicator"] = listOf(maskIndicator.toString())

        return RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/productsummary",
            query,
            backbase
        ).apply {
            // GET requests here carry no body. Every parameter goes in the query map or the
            // headers.
            setBody(null)
            setHeaders(headers)
        }.let {
            // The parser reads the response body as a single ProductSummary object.
            Call(it, provider, parser, ProductSummary::class.java)
        }
    }

    /**
     * Builds a GET request for the product summary items of the given legal entities.
     *
     * @param legalEntityIds Legal entity ids, always sent as query parameter.
     * @param arrangementIds Optional arrangement ids.
     * @param ignoredArrangementIds Optional arrangement ids to leave out.
     * @param searchTerm Optional search term.
     * @param from Optional pagination offset.
     * @param size Optional page size.
     * @param cursor Optional pagination cursor.
     * @param orderBy Optional fields that define the sort order.
     * @param direction Optional sort direction.
     * @return a [Call] whose response body is parsed as a list of [ProductSummaryItem]
     */
    @Throws(URISyntaxException::class)
    fun getProductSummaryEntitlementsByLegalEntityId(
        legalEntityIds: List<String>,
        arrangementIds: List<String>? = null,
        ignoredArrangementIds: List<String>? = null,
        searchTerm: String? = null,
        from: Int? = null,
        size: Int? = null,
        cursor: String? = null,
        orderBy: Set<OrderByField>? = null,
        direction: SortDirection? = null
    ): Call {
        // Build the query params
        val query = LinkedHashMap<String, List<String>>()

        // Build the headers
        val headers = emptyMap<String, String>()

        // Block that sets the query params
        arrangementIds?.let { query["arrangementIds"] = it.map { it.toString() } ?: listOf("") }
        ignoredArrangementIds?.let { query["ignoredArrangementIds"] = it.map { it.toString() } ?: listOf("") }
        // The legal entity ids are always added, with no null check. An empty list still puts the
        // key in the map, with no values.
        query["legalEntityIds"] = legalEntityIds.map { it.toString() }
        searchTerm?.let { query["searchTerm"] = listOf(it) }
        from?.let { query["from"] = listOf(it.toString()) }
        size?.let { query["size"] = listOf(it.toString()) }
        // The cursor is passed through unchanged as a single value.
        cursor?.let { query["cursor"] = listOf(it) }
        // Each field of the set becomes a separate value under the one "orderBy" key, taken in the
        // set's iteration order. Two fields therefore give a list of two strings, and an empty set
        // gives an empty list.
        orderBy?.let { query["orderBy"] = it.map { it.toString() } ?: listOf("") }
        // The direction is sent as its toString() form.
        direction?.let { query["direction"] = listOf(it.toString()) }

        return RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/productsummary/configuration",
            query,
            backbase
        ).apply {
            setBody(null)
            setHeaders(headers)
        }.let {
            // A Class object cannot carry a list's element type, so the parameterized type
            // List<ProductSummaryItem> is built to let the parser read a JSON array into typed
            // items.
            Call(
                it,
                provider,
                parser,
                Types.newParameterizedType(List::class.java, ProductSummaryItem::class.java)
            )
        }
    }

    /**
     * Builds a GET request for the arrangements of the given business function, resource and privilege.
     *
     * @param businessFunction Business function of the entitlement policy.
     * @param resourceName Resource name of the entitlement policy.
     * @param privilege Privilege of the entitlement policy.
     * @param contentMinusLanguage Value sent in the Content-Language header.
     * @param withLatestBalances Optional withLatestBalances query parameter.
     * @param maskIndicator Optional maskIndicator query parameter.
     * @param debitAccount Optional debitAccount query parameter.
     * @param creditAccount Optional creditAccount query parameter.
     * @param externalTransferAllowed Optional externalTransferAllowed query parameter.
     * @param productKindName Optional product kind name.
     * @param legalEntityIds Optional legal entity ids.
     * @param sourceId Optional source id.
     * @param favorite Optional favorite query parameter.
     * @param searchTerm Optional search term.
     * @param customOrder Optional customOrder query parameter.
     * @param favoriteFirst Optional favoriteFirst query parameter.
     * @param from Optional pagination offset.
     * @param size Optional page size.
     * @param cursor Optional pagination cursor.
     * @param orderBy Optional fields that define the sort order.
     * @param direction Optional sort direction.
     * @return a [Call] whose response body is parsed as a list of [ProductSummaryItem]
     */
    @Throws(URISyntaxException::class)
    fun getArrangementsByBusinessFunction(
        businessFunction: String,
        resourceName: String,
        privilege: String,
        contentMinusLanguage: String? = null,
        withLatestBalances: Boolean? = null,
        maskIndicator: Boolean? = null,
        debitAccount: Boolean? = null,
        creditAccount: Boolean? = null,
        externalTransferAllowed: Boolean? = null,
        productKindName: String? = null,
        legalEntityIds: List<String>? = null,
        sourceId: String? = null,
        favorite: Boolean? = null,
        searchTerm: String? = null,
        customOrder: Boolean? = null,
        favoriteFirst: Boolean? = null,
        from: Int? = null,
        size: Int? = null,
        cursor: String? = null,
        orderBy: Set<OrderByField>? = null,
        direction: SortDirection? = null
    ): Call {
        // Build the query params
        val query = LinkedHashMap<String, List<String>>()

        // Build the headers
        val headers = if (contentMinusLanguage != null) {
            mapOf("Content-Language" to contentMinusLanguage)
        } else {
            emptyMap<String, String>()
        }

        // Block that sets the query params
        withLatestBalances?.let { query["withLatestBalances"] = listOf(it.toString()) }
        maskIndicator?.let { query["maskIndicator"] = listOf(it.toString()) }
        debitAccount?.let { query["debitAccount"] = listOf(it.toString()) }
        creditAccount?.let { query["creditAccount"] = listOf(it.toString()) }
        // These three are required, so they are added unconditionally. The optional flags around
        // them are only added when they are non-null.
        query["businessFunction"] = listOf(businessFunction.toString())
        query["resourceName"] = listOf(resourceName.toString())
        query["privilege"] = listOf(privilege.toString())
        externalTransferAllowed?.let { query["externalTransferAllowed"] = listOf(it.toString()) }
        // Single string parameters are added as one-element lists, so every entry in the map has
        // the same List<String> shape.
        productKindName?.let { query["productKindName"] = listOf(it) }
        legalEntityIds?.let { query["legalEntityIds"] = it.map { it.toString() } ?: listOf("") }
        sourceId?.let { query["sourceId"] = listOf(it) }
        favorite?.let { query["favorite"] = listOf(it.toString()) }
        searchTerm?.let { query["searchTerm"] = listOf(it) }
        customOrder?.let { query["customOrder"] = listOf(it.toString()) }
        favoriteFirst?.let { query["favoriteFirst"] = listOf(it.toString()) }
        from?.let { query["from"] = listOf(it.toString()) }
        size?.let { query["size"] = listOf(it.toString()) }
        cursor?.let { query["cursor"] = listOf(it) }
        orderBy?.let { query["orderBy"] = it.map { it.toString() } ?: listOf("") }
        direction?.let { query["direction"] = listOf(it.toString()) }

        return RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/productsummary/context/arrangements",
            query,
            backbase
        ).apply {
            setBody(null)
            setHeaders(headers)
        }.let {
            Call(
                it,
                provider,
                parser,
                Types.newParameterizedType(List::class.java, ProductSummaryItem::class.java)
            )
        }
    }

    /**
     * Builds a POST request that filters product summaries; the parameters are sent as JSON body.
     *
     * @param productSummaryFilterParams ProductSummaryFilterParams
     * @return a [Call] whose response body is parsed as [ProductSummaryFilterResult]
     */
    @Throws(URISyntaxException::class)
    fun postFilterProductSummaries(productSummaryFilterParams: ProductSummaryFilterParams): Call {
        // The filter parameters travel in the JSON body, produced by Moshi's adapter for
        // ProductSummaryFilterParams. The query map below therefore stays empty.
        val body = moshi.adapter(
            ProductSummaryFilterParams::class.java
        ).toJson(productSummaryFilterParams)

        // Build the query params
        val query = LinkedHashMap<String, List<String>>()

        // Build the headers
        val headers = mapOf(
            "Content-Type" to "application/json"
        )

        return RequestUtils.buildRequest(
            RequestMethods.POST,
            serverUri,
            "/client-api/v2/productsummary/configuration/filter",
            query,
            backbase
        ).apply {
            setBody(body)
            // The Content-Type header declares the body as JSON to match the Moshi output above.
            setHeaders(headers)
        }.let {
            // The response body is parsed as a ProductSummaryFilterResult, not as a list.
            Call(it, provider, parser, ProductSummaryFilterResult::class.java)
        }
    }
}
