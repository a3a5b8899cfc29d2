/*
 * Builds, but does not send, HTTP requests for the v4 employee mailouts endpoints, and wraps each
 * one in a Call with the data provider, the response parser and the type the reply body is parsed
 * into. Every method resolves its path against serverUri through RequestUtils.buildRequest with
 * the Backbase instance, then sets the body and headers on the request. The POST methods serialise
 * their payload with moshi and send a JSON content type. The GET and DELETE methods send no body
 * and empty headers. serverUri and provider are mutable, so each Call takes the values current
 * when it is built.
 */
package com.galdalor.android.client.messageclient4.api

import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URI

/**
 * The Backbase default is resolved at construction, and a null instance fails at once with
 * IllegalArgumentException.
 */
class MailoutApi(
    val context: Context,
    val moshi: Moshi,
    val parser: ResponseBodyParser,
    var serverUri: URI,
    var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    var backbase: Backbase = Backbase.getInstance()
        ?: throw IllegalArgumentException("The Backbase instance must not be null!"),
) : DBSDataImpl(backbase), DBSClient {

    override fun getBaseURI(): URI = serverUri

    /**
     * Changes the host only for Calls built afterwards, because Calls already built were given the
     * previous immutable URI.
     */
    override fun setBaseURI(baseUri: URI) {
        serverUri = baseUri
    }

    override fun getDataProvider(): DBSDataProvider? = provider

    /**
     * Rejects null even though the interface type allows it, which keeps provider non-null for
     * every Call built later.
     */
    override fun setDataProvider(provider: DBSDataProvider?) {
        this.provider = provider
            ?: throw IllegalArgumentException("The provider must not be null!")
    }

    /**
     * Send a mailout
     *
     * Send a mailout, sends a mailout matching the request payload.
     *
     * @param mailoutPostRequestBody
     */
    fun postMailout(
        mailoutPostRequestBody: com.galdalor.android.client.messageclient4.model.MailoutPostRequestBody? = null,
    ): Call {
        // The payload is serialised eagerly into a JSON string with the adapter moshi supplies for
        // the model class. That string becomes the request body.
        val requestBody =
            moshi.adapter(com.galdalor.android.client.messageclient4.model.MailoutPostRequestBody::class.java)
                .toJson(mailoutPostRequestBody)
        val headers = mapOf("Content-Type" to "application/json")
        // Left empty and passed to buildRequest, because this endpoint takes no query parameters.
        val queryParams = mutableMapOf<String, List<String>>()

        val request: Request = RequestUtils.buildRequest(
            RequestMethods.POST,
            serverUri,
            "/client-api/v4/employee/mailouts",
            queryParams,
            backbase,
        )

        request.setBody(requestBody)
        request.setHeaders(headers)
        // The response class tells parser which model to build from the reply body.
        return Call(
            request,
            provider,
            parser,
            com.galdalor.android.client.messageclient4.model.MailoutPostResponseBody::class.java,
        )
    }

    fun deleteMailout(mailoutId: String): Call {
        val headers = emptyMap<String, String>()
        val body = null
        val queryParams = mutableMapOf<String, List<String>>()
        // Plain placeholder replacement: for example, the id abc gives
        // /client-api/v4/employee/mailouts/abc.
        val path = "/client-api/v4/employee/mailouts/{mailoutId}".replace("{mailoutId}", mailoutId)

        val request: Request = RequestUtils.buildRequest(
            RequestMethods.DELETE,
            serverUri,
            path,
            queryParams,
            backbase,
        )

        request.setBody(body)
        request.setHeaders(headers)
        // Unit as the target type means no model is expected from the reply body.
        return Call(
            request,
            provider,
            parser,
            Unit::class.java,
        )
    }

    fun getMailout(mailoutId: String): Call {
        val headers = emptyMap<String, String>()
        val body = null
        val queryParams = mutableMapOf<String, List<String>>()
        val path = "/client-api/v4/employee/mailouts/{mailoutId}".replace("{mailoutId}", mailoutId)

        val request: Request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            path,
            queryParams,
            backbase,
        )

        request.setBody(body)
        request.setHeaders(headers)
        // The reply is parsed as a single MailoutGetResponseBody.
        return Call(
            request,
            provider,
            parser,
            com.galdalor.android.client.messageclient4.model.MailoutGetResponseBody::class.java,
        )
    }

    fun getMailouts(
        from: Int? = null,
        size: Int? = null,
    ): Call {
        val headers = emptyMap<String, String>()
        val body = null
        val queryParams = mutableMapOf<String, List<String>>()
        // Each paging parameter is added only when it is given, as a one-element list. For
        // example, from=20 and size=10 give from=["20"] and size=["10"], and with both null the
        // map stays empty.
        if (from != null) {
            queryParams.put(
                "from",
                listOf(from.toString()),
            )
        }
        if (size != null) queryParams.put("size", listOf(size.toString()))

        val request: Request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v4/employee/mailouts",
            queryParams,
            backbase,
        )

        request.setBody(body)
        request.setHeaders(headers)
        // A parameterized List<MailoutBase> type is passed instead of a class, so the reply is
        // read as a JSON array of mailouts.
        return Call(
            request,
            provider,
            parser,
            Types.newParameterizedType(
                List::class.java,
                com.galdalor.android.client.messageclient4.model.MailoutBase::class.java,
            ),
        )
    }

    /**
     * Same flow as postMailout, but it posts to the preview path and parses the reply into
     * MailoutPreviewResponseBody.
     */
    fun postMailoutPreview(mailoutPreviewRequestBody: com.galdalor.android.client.messageclient4.model.MailoutPreviewRequestBody? = null): Call {
        val requestBody =
            moshi.adapter(com.galdalor.android.client.messageclient4.model.MailoutPreviewRequestBody::class.java)
                .toJson(mailoutPreviewRequestBody)
        val headers = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()

        val request: Request = RequestUtils.buildRequest(
            RequestMethods.POST,
            serverUri,
            "/client-api/v4/employee/mailouts/preview",
            queryParams,
            backbase,
        )

        request.setBody(requestBody)
        request.setHeaders(headers)
        return Call(
            request,
            provider,
            parser,
            com.galdalor.android.client.messageclient4.model.MailoutPreviewResponseBody::class.java,
        )
    }
}
