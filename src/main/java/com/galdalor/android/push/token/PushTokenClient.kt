/*
 * Registers a device's push token with a remote service. registerToken builds a JSON PUT request
 * and hands it to the data provider, whose callback turns the outcome into RegisterTokenListener
 * calls. The request URI is derived from baseUri, which the constructor builds from the given base
 * string and setBaseURI can replace.
 */
package com.galdalor.android.push.token

import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.request.RequestMethods
import com.galdalor.android.utils.net.response.Response
import com.google.gson.Gson

import java.net.URI

/**
 * A service client that registers an obtained push token with the user's devices endpoint.
 */
internal class PushTokenClient(var dataprovider: DBSDataProvider?, stringBaseUri: String) : DBSClient {

    /**
     * For a base B this holds B/client-api/v1/users/me/devices; setBaseURI overwrites the whole
     * value, so a replacement must already include the devices path, since requests only append
     * /deviceId/push-tokens.
     */
    private var baseUri: URI = URI.create(stringBaseUri + "/client-api/v1/users/me/devices")

    override fun getBaseURI(): URI? = baseUri

    override fun getDataProvider() = dataprovider

    override fun setBaseURI(uri: URI) {
        this.baseUri = uri
    }

    override fun setDataProvider(dbsDataProvider: DBSDataProvider?) {
        dataprovider = dbsDataProvider
    }

    /**
     * With no data provider set the call does nothing, and the listener is never called.
     */
    fun registerToken(deviceId: String, token: String, listener: RegisterTokenListener) {
        dataprovider?.execute(buildRequest(token, deviceId), object : DBSDataProviderListener {
            override fun onError(error: Response) {
                listener.onError(error)
            }

            override fun onSuccess(response: Response) {
                listener.onRegistered()
            }
        })
    }

    private fun buildRequest(token: String, deviceId: String): Request {
        val request = Request()
        request.body = constructBody(token)
        request.requestMethod = RequestMethods.PUT.name
        request.headers = mapOf("Content-Type" to "application/json")
        request.uri = URI("$baseUri/$deviceId/push-tokens")
        return request
    }

    private fun constructBody(token: String): String {
        val pushTokenRequestBody = PushTokenRequestBody(token)
        return Gson().toJson(pushTokenRequestBody)
    }
}
