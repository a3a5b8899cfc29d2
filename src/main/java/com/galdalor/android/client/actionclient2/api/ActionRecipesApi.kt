/*
 * Builds request descriptions for an action-recipes REST API, one method per endpoint, each
 * returning an unexecuted Call that bundles the built request, the current data provider, the
 * shared parser and the class the response should parse to. Every method follows the same path: it
 * collects only the non-null optional arguments as query parameters, substitutes any path
 * placeholder, has RequestUtils.buildRequest combine serverUri, path, query map and backbase, and
 * then assigns the body and headers. Bodies, where an endpoint has one, are serialized with the
 * shared Moshi instance and sent with a JSON Content-Type. serverUri and provider are mutable and
 * are read each time a method runs, so setBaseURI and setDataProvider affect only Calls built
 * afterwards. None of the methods executes a Call.
 */
package com.galdalor.android.client.actionclient2.api

import android.content.Context

import com.galdalor.android.Backbase
import com.galdalor.android.client.actionclient2.model.ActionRecipeGetResponseBody
import com.galdalor.android.client.actionclient2.model.ActionRecipePutRequestBody
import com.galdalor.android.client.actionclient2.model.ActionRecipesGetResponseBody
import com.galdalor.android.client.actionclient2.model.ActionRecipesPostRequestBody
import com.galdalor.android.client.actionclient2.model.ActionRecipesPostResponseBody
import com.galdalor.android.client.actionclient2.model.ActionsHistoryGetResponseBody
import com.galdalor.android.client.actionclient2.model.BatchProcessingPutRequestBody
import com.galdalor.android.client.actionclient2.model.BatchProcessingPutResponseBody
import com.galdalor.android.client.actionclient2.model.PaymentStatusesGetResponseBody
import com.galdalor.android.client.actionclient2.model.PaymentTypesGetResponseBody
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
 * The default arguments are evaluated at construction: provider is created from the given context,
 * and backbase calls requireNotNull on Backbase.getInstance(), so omitting backbase when no
 * instance exists throws IllegalArgumentException before the object is built. The same backbase
 * goes to the DBSDataImpl superclass and to every buildRequest call.
 */
class ActionRecipesApi(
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
    * Delete action recipe
    *
    * @param recipeId 
    * @return A [Call] that parses to [Unit].
    */
    @Throws(URISyntaxException::class)
    fun deleteActionRecipe(
        recipeId: String
    ): Call {
        // buildRequest takes a query map on every call, so endpoints without query parameters pass
        // an empty one.
        val queryParameters = mutableMapOf<String, List<String>>()
        // String.replace inserts recipeId as raw text and no encoding is done in this method, so
        // "a/b" gives "/client-api/v2/action-recipes/a/b" and an empty id gives a path ending in a
        // slash.
        val path = "/client-api/v2/action-recipes/{recipeId}".replace("{recipeId}", recipeId.toString())
        val request = RequestUtils.buildRequest(RequestMethods.DELETE, serverUri, path, queryParameters, backbase)
        // Body and headers are assigned after buildRequest, so any values it placed there are
        // replaced: this DELETE carries no body and an empty header map.
        request.body = null
        request.headers = mapOf()
        // Unit as the response class matches the documented result of this endpoint; how it is
        // handled is up to the parser and the Call.
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = Unit::class.java
        )
    }
    /**
    * Get action recipe by ID
    *
    * @param recipeId 
    * @return A [Call] that parses to [ActionRecipeGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getActionRecipe(
        recipeId: String
    ): Call {
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipes/{recipeId}".replace("{recipeId}", recipeId.toString())
        // Same path as deleteActionRecipe and putActionRecipe; only the HTTP method tells the
        // three requests apart.
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = ActionRecipeGetResponseBody::class.java
        )
    }
    /**
    * Get available Action Recipes
    *
    * @param specificationId  (optional)
    * @param active  (optional)
    * @param offset  (optional)
    * @param limit  (optional)
    * @param orderBy  (optional)
    * @param direction  (optional)
    * @return A [Call] that parses to [ActionRecipesGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getActionRecipes(
        specificationId: String? = null,
        active: Boolean? = null,
        offset: Int? = null,
        limit: Int? = null,
        orderBy: String? = null,
        direction: String? = null
    ): Call {
        // Each filter below is added only when its argument is non-null, so an omitted argument
        // produces no query key at all, and each present key maps to a one-element list. For
        // example getActionRecipes(active = true, limit = 20) yields {active=[true], limit=[20]}
        // with no offset, orderBy or direction.
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipes"
        if (specificationId != null) {
            queryParameters["specificationId"] = listOf(specificationId.toString())
        }
        // Boolean.toString sends the literal text "true" or "false".
        if (active != null) {
            queryParameters["active"] = listOf(active.toString())
        }
        // offset and limit are not range-checked here; a value such as -1 is sent as "-1".
        if (offset != null) {
            queryParameters["offset"] = listOf(offset.toString())
        }
        if (limit != null) {
            queryParameters["limit"] = listOf(limit.toString())
        }
        // orderBy and direction are passed through as given, with no check against any set of
        // allowed values.
        if (orderBy != null) {
            queryParameters["orderBy"] = listOf(orderBy.toString())
        }
        if (direction != null) {
            queryParameters["direction"] = listOf(direction.toString())
        }
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = ActionRecipesGetResponseBody::class.java
        )
    }
    /**
    * Get actions history
    *
    * @param offset  (optional)
    * @param limit  (optional)
    * @return A [Call] that parses to [ActionsHistoryGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getActionsHistory(
        offset: Int? = null,
        limit: Int? = null
    ): Call {
        val queryParameters = mutableMapOf<String, List<String>>()
        // "history" is a literal segment under action-recipes, so getActionRecipe("history")
        // builds this same GET path.
        val path = "/client-api/v2/action-recipes/history"
        if (offset != null) {
            queryParameters["offset"] = listOf(offset.toString())
        }
        if (limit != null) {
            queryParameters["limit"] = listOf(limit.toString())
        }
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = ActionsHistoryGetResponseBody::class.java
        )
    }
    /**
    * Get actions history by user id
    *
    * @param userId 
    * @param serviceAgreementId  (optional)
    * @param offset  (optional)
    * @param limit  (optional)
    * @return A [Call] that parses to [ActionsHistoryGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getActionsHistoryByUser(
        userId: String,
        serviceAgreementId: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ): Call {
        val queryParameters = mutableMapOf<String, List<String>>()
        // userId is substituted as raw text in the same way as recipeId in the other methods.
        val path = "/client-api/v2/action-recipes/history/{userId}".replace("{userId}", userId.toString())
        // serviceAgreementId is optional and, like offset and limit, is sent only when non-null.
        if (serviceAgreementId != null) {
            queryParameters["serviceAgreementId"] = listOf(serviceAgreementId.toString())
        }
        if (offset != null) {
            queryParameters["offset"] = listOf(offset.toString())
        }
        if (limit != null) {
            queryParameters["limit"] = listOf(limit.toString())
        }
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = ActionsHistoryGetResponseBody::class.java
        )
    }
    /**
    * Get payment statuses
    *
    * @return A [Call] that parses to [PaymentStatusesGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getPaymentStatuses(): Call {
        // No arguments, so the query map stays empty and the request is a plain GET of the fixed
        // path.
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipes/payment-statuses"
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = PaymentStatusesGetResponseBody::class.java
        )
    }
    /**
    * Get payment types
    *
    * @return A [Call] that parses to [PaymentTypesGetResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun getPaymentTypes(): Call {
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipes/payment-types"
        val request = RequestUtils.buildRequest(RequestMethods.GET, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = PaymentTypesGetResponseBody::class.java
        )
    }
    /**
    * Create action recipe
    *
    * @param actionRecipesPostRequestBody  (optional)
    * @return A [Call] that parses to [ActionRecipesPostResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun postActionRecipes(
        actionRecipesPostRequestBody: ActionRecipesPostRequestBody? = null
    ): Call {
        // The body is serialized before the request is built, so an exception from the Moshi
        // adapter ends the method before any request object exists.
        val body = moshi.adapter(ActionRecipesPostRequestBody::class.java).toJson(actionRecipesPostRequestBody)
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipes"
        // The header declares JSON because the body is the JSON text produced by Moshi above.
        val headers = mapOf(
            "Content-Type" to "application/json"
        )
        val request = RequestUtils.buildRequest(RequestMethods.POST, serverUri, path, queryParameters, backbase)
        // The serialized body and JSON header replace whatever buildRequest set; the GET and
        // DELETE methods instead clear both.
        request.body = body
        request.headers = headers
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = ActionRecipesPostResponseBody::class.java
        )
    }
    /**
    * Request activation of the action recipe
    *
    * @param recipeId 
    * @return A [Call] that parses to [Unit].
    */
    @Throws(URISyntaxException::class)
    fun postActivationRequest(
        recipeId: String
    ): Call {
        // Activation is a POST that sends no body; only the recipe id in the path identifies the
        // target.
        val queryParameters = mutableMapOf<String, List<String>>()
        val path = "/client-api/v2/action-recipes/{recipeId}/activation-request".replace("{recipeId}", recipeId.toString())
        val request = RequestUtils.buildRequest(RequestMethods.POST, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = Unit::class.java
        )
    }
    /**
    * Request deactivation of the action recipe
    *
    * @param recipeId 
    * @return A [Call] that parses to [Unit].
    */
    @Throws(URISyntaxException::class)
    fun postDeactivationRequest(
        recipeId: String
    ): Call {
        val queryParameters = mutableMapOf<String, List<String>>()
        // Mirrors postActivationRequest with the deactivation-request segment.
        val path = "/client-api/v2/action-recipes/{recipeId}/deactivation-request".replace("{recipeId}", recipeId.toString())
        val request = RequestUtils.buildRequest(RequestMethods.POST, serverUri, path, queryParameters, backbase)
        request.body = null
        request.headers = mapOf()
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = Unit::class.java
        )
    }
    /**
    * Update action recipe
    *
    * @param recipeId 
    * @param actionRecipePutRequestBody  (optional)
    * @return A [Call] that parses to [Unit].
    */
    @Throws(URISyntaxException::class)
    fun putActionRecipe(
        recipeId: String,
        actionRecipePutRequestBody: ActionRecipePutRequestBody? = null
    ): Call {
        // Serialized with the adapter for ActionRecipePutRequestBody before the path is built, as
        // in postActionRecipes.
        val body = moshi.adapter(ActionRecipePutRequestBody::class.java).toJson(actionRecipePutRequestBody)
        val queryParameters = mutableMapOf<String, List<String>>()
        // Shares its path with getActionRecipe and deleteActionRecipe; the PUT method and JSON
        // body distinguish it.
        val path = "/client-api/v2/action-recipes/{recipeId}".replace("{recipeId}", recipeId.toString())
        val headers = mapOf(
            "Content-Type" to "application/json"
        )
        val request = RequestUtils.buildRequest(RequestMethods.PUT, serverUri, path, queryParameters, backbase)
        request.body = body
        request.headers = headers
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = Unit::class.java
        )
    }
    /**
    * Stop / Resume action recipes in bulk
    *
    * @param batchProcessingPutRequestBody  (optional)
    * @return A [Call] that parses to [BatchProcessingPutResponseBody].
    */
    @Throws(URISyntaxException::class)
    fun putBatchProcessing(
        batchProcessingPutRequestBody: BatchProcessingPutRequestBody? = null
    ): Call {
        val body = moshi.adapter(BatchProcessingPutRequestBody::class.java).toJson(batchProcessingPutRequestBody)
        val queryParameters = mutableMapOf<String, List<String>>()
        // "batch" is a literal segment, so putActionRecipe("batch", ...) builds the same PUT path
        // as this method.
        val path = "/client-api/v2/action-recipes/batch"
        val headers = mapOf(
            "Content-Type" to "application/json"
        )
        val request = RequestUtils.buildRequest(RequestMethods.PUT, serverUri, path, queryParameters, backbase)
        request.body = body
        request.headers = headers
        return Call(
            request = request,
            provider = provider,
            parser = parser,
            responseClass = BatchProcessingPutResponseBody::class.java
        )
    }

    // Returns the current serverUri, which every request method reads when it runs.
    override fun getBaseURI(): URI = serverUri

    // Replacing the base URI affects only requests built after this call; Calls already returned
    // keep the request they were built with.
    override fun setBaseURI(baseUri: URI) {
        serverUri = baseUri
    }

    // The interface type is nullable, but provider is never null here because setDataProvider
    // rejects null.
    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // A null provider throws IllegalArgumentException before assignment, so the previous
        // provider stays in place; Calls already created keep the provider they were given.
        requireNotNull(provider) { "The provider must not be null!" }
        this.provider = provider
    }
}
