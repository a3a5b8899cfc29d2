/*
 * Builds and wraps a GET request for the product-kinds list. The server URI and data provider are
 * mutable fields exposed through the DBSClient getters and setters. getProductKinds reads both at
 * call time, so a setBaseURI or setDataProvider call only affects requests built afterwards.
 */
package com.galdalor.android.client.arrangementclient2.api

import android.content.Context

import com.galdalor.android.Backbase
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.RequestMethods

import java.net.URI
import java.net.URISyntaxException

/**
 * When no backbase argument is given, construction fails with IllegalArgumentException if
 * Backbase.getInstance() returns null.
 */
class ProductKindsApi(
    val context: Context,
    val moshi: com.squareup.moshi.Moshi,
    val parser: ResponseBodyParser,
    var serverUri: URI,
    var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    var backbase: Backbase = Backbase.getInstance()
        ?: throw java.lang.IllegalArgumentException("The Backbase instance must not be null!"),
) : DBSDataImpl(backbase), DBSClient {

    override fun getBaseURI(): URI = this.serverUri

    override fun setBaseURI(baseUri: URI) {
            this.serverUri = baseUri
        }

    override fun getDataProvider(): DBSDataProvider? = this.provider

    /**
     * The interface allows null, but requireNotNull rejects it with IllegalArgumentException, so
     * provider never becomes null.
     */
    override fun setDataProvider(value: DBSDataProvider?) {
            this.provider = requireNotNull(value) {
                "The provider must not be null!"
            }
        }

    /**
    * Get a list of all Product Kinds
    * @return Call<ProductKindsResult>
    * @throws URISyntaxException
    */
    @Throws(URISyntaxException::class)
    fun getProductKinds(
        contentMinusLanguage: String? = null
    ): Call {
        // The query map stays empty because this endpoint sends no query parameters.
        val localVarQuery: MutableMap<String, List<String>> = mutableMapOf()
        // A null contentMinusLanguage leaves the Content-Language header out.
        val localVarHeaders: Map<String, String> =
            if (contentMinusLanguage != null) mapOf("Content-Language" to contentMinusLanguage) else emptyMap()

        val request =
            RequestUtils.buildRequest(RequestMethods.GET, serverUri, "/client-api/v2/product-kinds", localVarQuery, backbase)
        request.body = null
        // This assignment replaces the request's header map with the Content-Language entry, if
        // any.
        request.headers = localVarHeaders

        // The request, the current provider and the parser go to Call together with the
        // ProductKindsResult class as the expected result type.
        return Call(request, provider, parser, com.galdalor.android.client.arrangementclient2.model.ProductKindsResult::class.java)
    }

}
