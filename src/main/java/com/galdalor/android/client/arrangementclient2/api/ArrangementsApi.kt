/*
 * Builds request objects for the version-2 arrangement endpoints: one arrangement, linked
 * arrangements for a legal entity, user preferences, and linking, unlinking and updating. Each
 * request method fills a path template, assembles headers and a query-parameter map, then passes
 * them with serverUri and backbase to RequestUtils.buildRequest. It sets the body and headers on
 * the result and wraps it, with the provider, parser and expected response type, in a Call.
 * serverUri and provider are mutable and are read each time a request is built, so setter changes
 * apply to requests built afterwards.
 */
package com.galdalor.android.client.arrangementclient2.api

import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.arrangementclient2.model.AccountArrangementItem
import com.galdalor.android.client.arrangementclient2.model.AccountLinkedArrangementItem
import com.galdalor.android.client.arrangementclient2.model.AccountLinkedArrangementItems
import com.galdalor.android.client.arrangementclient2.model.AccountUserPreferences
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import java.net.URI
import java.net.URISyntaxException

/**
 * Client for the arrangement endpoints under /client-api/v2.
 */
public class ArrangementsApi(
    public val context: Context,
    public val moshi: Moshi,
    public val parser: ResponseBodyParser,
    public var serverUri: URI,
    public var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    public var backbase: Backbase = requireNotNull(Backbase.getInstance()) { "The Backbase instance must not be null!" },
) : DBSDataImpl(backbase), DBSClient {
    override fun getBaseURI(): URI = serverUri

    // Only requests built after this call use the new base URI, since each request method reads
    // serverUri when it runs.
    override fun setBaseURI(baseUri: URI) {
        serverUri = baseUri
    }

    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // A null provider fails requireNotNull with IllegalArgumentException before the
        // assignment, so the current provider is kept; because the property is non-null,
        // getDataProvider returns a value despite its nullable type.
        requireNotNull(provider) { "The provider must not be null!" }
        this.provider = provider
    }

    /**
     * Get an arrangement
     * @param arrangementId Id of the arrangement
     * @param contentMinusLanguage  (optional)
     * @param maskIndicator Mask card and account numbers in the response. (optional)
     * @return A call for the account arrangement item
     */
    @Throws(URISyntaxException::class)
    public fun getArrangementById(arrangementId: String, contentMinusLanguage: String? = null, maskIndicator: Boolean? = null): Call {
        // A GET carries no body, but null is still passed through setBody below.
        val postBody = null
        var path = "/client-api/v2/arrangements/{arrangementId}"
        // String.replace substitutes every occurrence of the placeholder, e.g. arrangementId "a1"
        // gives /client-api/v2/arrangements/a1.
        path = path.replace("{arrangementId}", arrangementId)
        // The Content-Language header is sent only for a non-null contentMinusLanguage; an empty
        // string still produces the header, while null yields an empty header map.
        val headers = if (contentMinusLanguage != null) {
            mapOf("Content-Language" to contentMinusLanguage)
        } else {
            emptyMap<String, String>()
        }

        // Each query key maps to a list of string values, so one key can carry several values;
        // keys are added only for supplied arguments.
        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()

        // maskIndicator true becomes maskIndicator=["true"], and null leaves the key out of the
        // map entirely.
        maskIndicator?.let { value ->
            _queryParams["maskIndicator"] = listOf("$value")
        }


        // Combines the method, base URI, filled path, query map and backbase instance into the
        // request object, whose body and headers are set next.
        var urlToCall = RequestUtils.buildRequest(RequestMethods.GET, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        // The class given to Call names the type the parser is to produce, here
        // AccountArrangementItem.
        return Call(urlToCall, provider,parser, AccountArrangementItem::class.java)
    }

    /**
     * Get the linked arrangements for a legal entity
     * @param legalEntityId Id of legal entity
     * @param from  (optional)
     * @param size  (optional)
     * @return list of arrangementitems
     */
    @Throws(URISyntaxException::class)
    public fun getLinked(legalEntityId: String, from: Int? = null, size: Int? = null): Call {
        val postBody = null
        val path = "/client-api/v2/arrangements/linked"
        val headers : Map<String, String> = emptyMap<String, String>()

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()

        // legalEntityId is required, so this key is present on every call, unlike from and size.
        _queryParams["legalEntityId"] = listOf("$legalEntityId")


        // Paging values go through string templates, e.g. from 0 and size 20 give ["0"] and
        // ["20"]; a zero is still sent, and only null is skipped.
        from?.let { value ->
            _queryParams["from"] = listOf("$value")
        }
        size?.let { value ->
            _queryParams["size"] = listOf("$value")
        }


        var urlToCall = RequestUtils.buildRequest(RequestMethods.GET, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        // The expected response is the wrapper AccountLinkedArrangementItems rather than a
        // parameterized List.
        return Call(urlToCall, provider,parser, AccountLinkedArrangementItems::class.java)
    }

    /**
     * Get user preferences
     * @param arrangementId Id of the arrangement
     * @return A call for the account user preferences
     */
    @Throws(URISyntaxException::class)
    public fun getUserPreferences(arrangementId: String): Call {
        val postBody = null
        // Same path as updateUserPreferences; this GET selects by the arrangementId query
        // parameter, while the PUT sends a preferences object as its body.
        val path = "/client-api/v2/arrangements/user-preferences"
        val headers : Map<String, String> = emptyMap<String, String>()

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()

        _queryParams["arrangementId"] = listOf("$arrangementId")


        var urlToCall = RequestUtils.buildRequest(RequestMethods.GET, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        return Call(urlToCall, provider,parser, AccountUserPreferences::class.java)
    }

    /**
     * Link an arrangement
     * @param externalLegalEntityId Id of external legal entity
     * @param accountLinkedArrangementItem Body for linking arrangement
     * @return A call without a response body
     */
    @Throws(URISyntaxException::class)
    public fun linkExternalLegalEntity(externalLegalEntityId: String, accountLinkedArrangementItem: AccountLinkedArrangementItem): Call {
        // The Moshi adapter is looked up on each call, and toJson turns the item into the JSON
        // string used as the POST body.
        val adapter = moshi.adapter(AccountLinkedArrangementItem::class.java)
        val postBody = adapter.toJson(accountLinkedArrangementItem)
        var path = "/client-api/v2/arrangements/link/{externalLegalEntityId}"
        path = path.replace("{externalLegalEntityId}", externalLegalEntityId)
        // Content-Type is set because this request, unlike the GETs, carries a JSON body.
        val headers = mapOf(
                "Content-Type" to "application/json"
            )

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()


        var urlToCall = RequestUtils.buildRequest(RequestMethods.POST, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        // Unit::class.java tells Call that no response body is expected.
        return Call(urlToCall, provider,parser, Unit::class.java)
    }

    /**
     * Unlink an external arrangement
     * @param externalLegalEntityId Id of external legal entity
     * @param externalArrangementId Id of the external arrangement
     * @return A call without a response body
     */
    @Throws(URISyntaxException::class)
    public fun unlinkExternalLegalEntity(externalLegalEntityId: String, externalArrangementId: String): Call {
        val postBody = null
        // Both placeholders are replaced in turn, e.g. ids e1 and x9 give
        // /client-api/v2/arrangements/unlink/e1/x9; this POST carries a null body and no
        // Content-Type.
        var path = "/client-api/v2/arrangements/unlink/{externalLegalEntityId}/{externalArrangementId}"
        path = path.replace("{externalLegalEntityId}", externalLegalEntityId)
        path = path.replace("{externalArrangementId}", externalArrangementId)
        val headers : Map<String, String> = emptyMap<String, String>()

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()


        var urlToCall = RequestUtils.buildRequest(RequestMethods.POST, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        return Call(urlToCall, provider,parser, Unit::class.java)
    }

    /**
     * Save or update user preferences
     * @param accountUserPreferences Body for storing account User preferences
     * @return A call without a response body
     */
    @Throws(URISyntaxException::class)
    public fun updateUserPreferences(accountUserPreferences: AccountUserPreferences): Call {
        val adapter = moshi.adapter(AccountUserPreferences::class.java)
        val postBody = adapter.toJson(accountUserPreferences)
        val path = "/client-api/v2/arrangements/user-preferences"
        val headers = mapOf(
                "Content-Type" to "application/json"
            )

        val _queryParams : MutableMap<String, List<String>> = mutableMapOf()


        // PUT on the path that getUserPreferences reads, with an empty query map, unlike that GET.
        var urlToCall = RequestUtils.buildRequest(RequestMethods.PUT, serverUri,path,_queryParams, backbase)
        urlToCall.setBody(postBody)
        urlToCall.setHeaders(headers)
        return Call(urlToCall, provider,parser, Unit::class.java)
    }

}
