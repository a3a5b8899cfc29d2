package com.galdalor.android.client.actionclient2.api

import android.content.Context

import com.galdalor.android.Backbase
import com.galdalor.android.client.actionclient2.model.ActionRecipeSpecificationsGetResponseBody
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
 * Client for the action recipe specifications endpoint. Its method only assembles a Call from the
 * current serverUri, provider and parser.
 */
class ActionRecipeSpecificationsApi(
    /**
    * Instance of Context.
    */
    val context: Context,
    /**
    * Instance of Moshi.
    */
    val moshi: Moshi,
    /**
    * Parser used to decompose the HTTP response of a Call.
    */
    val parser: ResponseBodyParser,
    /**
    * Base serverUri.
    */
    var serverUri: URI,
    /**
    * Provider that executes the requests; defaults to a [CustomNetworkDBSProvider].
    */
    var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    /**
    * Instance of Backbase; defaults to the current Backbase instance, which must exist.
    */
    var backbase: Backbase = requireNotNull(Backbase.getInstance()) { "The Backbase instance must not be null!" }
) : DBSDataImpl(backbase), DBSClient {

    /**
    * Get Action Recipe Specifications
    *
    * @return A [Call] that parses to [ActionRecipeSpecificationsGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getActionRecipeSpecifications(): Call {
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipe-specifications"
        // serverUri is read here, so a later setBaseURI changes only Calls built afterwards.
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        // Both are overwritten after buildRequest, so this GET carries no body and no headers set
        // by this class.
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = ActionRecipeSpecificationsGetResponseBody::class.java
        )
    }

    override fun getBaseURI(): URI = serverUri

    override fun setBaseURI(baseUri: URI) {
        serverUri = baseUri
    }

    // Declared nullable for the interface. provider is a non-null property, so this never returns
    // null.
    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // A null provider throws IllegalArgumentException, and the current provider stays in
        // place.
        requireNotNull(provider) { "The provider must not be null!" }
        this.provider = provider
    }
}
