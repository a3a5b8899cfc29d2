/*
 * Wraps one request, a data provider and a body parser to run an HTTP call either asynchronously
 * through the provider or synchronously over a direct connection. The two enqueue overloads pass
 * the provider's outcome to a listener: one parses the body into responseClass, and the other
 * hands over the raw Response. execute opens the connection itself and folds any thrown exception
 * into a Response. parseExecute applies the same empty-body and parse rules as the typed enqueue,
 * but returns a CallResult instead of calling back.
 */
package com.galdalor.android.clients.common

import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.utils.net.NetworkConnectorBuilder
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.request.RequestMethods
import com.galdalor.android.utils.net.response.Response

import java.lang.reflect.Type

class Call(
    val request: Request,
    val provider: DBSDataProvider,
    val parser: ResponseBodyParser,
    val responseClass: Type
) {

    /**
     * Status codes for which an empty body still counts as success, yielding Unit instead of an
     * error.
     */
    val noContentResponseCodes = listOf(204, 201, 205)

    @Suppress("UNCHECKED_CAST")
    fun <T> enqueue(listener: ResponseListener<T>) {
        provider.execute(
            request,
            object : DBSDataProviderListener {
                override fun onError(errorResponse: Response) {
                    listener.onError(errorResponse)
                }

                override fun onSuccess(response: Response) {
                    if (response.isErrorResponse) listener.onError(response)
                    else {
                        try {
                            val stringResponse = response.stringResponse
                            // An empty body under any other code, such as 200, is an error. An
                            // empty 204, 201 or 205 succeeds with Unit cast to T, so callers of
                            // those endpoints receive Unit as their T.
                            if (stringResponse.isNullOrBlank() && response.responseCode in noContentResponseCodes) {
                                listener.onSuccess(Unit as T)
                            } else if (stringResponse.isNullOrBlank()) {
                                listener.onError(response)
                            } else {
                                listener.onSuccess(parser.parse<T>(stringResponse, responseClass))
                            }
                        } catch (e: ResponseBodyParser.ResponseBodyParserException) {
                            // Parser failures map to CANNOT_PARSE. Any other exception in the try
                            // maps to GENERAL_TARGETING_ERROR, including one thrown from the
                            // listener's own onSuccess.
                            listener.onError(Response(e.localizedMessage, ErrorCodes.CANNOT_PARSE))
                        } catch (e: Exception) {
                            listener.onError(
                                Response(
                                    e.localizedMessage,
                                    ErrorCodes.GENERAL_TARGETING_ERROR
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Skips parsing and hands the raw Response to the listener, split only on isErrorResponse.
     */
    fun enqueue(listener: RawResponseListener) {
        provider.execute(
            request,
            object : DBSDataProviderListener {
                override fun onError(errorResponse: Response) {
                    listener.onError(errorResponse)
                }

                override fun onSuccess(response: Response) {
                    if (response.isErrorResponse) {
                        listener.onError(response)
                    }
                    else {
                        listener.onSuccess(response)
                    }
                }
            }
        )
    }

    /**
     * Runs the request synchronously on the calling thread and bypasses the provider. A null uri,
     * a malformed URL or a connection failure is caught and returned as a Response that carries
     * the exception's message.
     */
    fun execute(): Response {
        return try {
            val networkConnector = NetworkConnectorBuilder(checkNotNull(request.uri).toURL().toString())
                .addRequestMethod(RequestMethods.getRequestMethod(request.requestMethod))
                .addBody(request.body)
                .addHeaders(request.headers)

            val connection = networkConnector.buildConnection()
            connection.connect()
        } catch (e: Exception) {
            Response().apply {
                errorMessage = e.localizedMessage
            }
        }
    }

    /**
     * Follows the typed enqueue's rules but returns the outcome. Success holds Unit for an empty
     * no-content response and the parsed object otherwise.
     */
    fun parseExecute(): CallResult {
        val response = execute()
        return if (response.isErrorResponse) {
            CallResult.Error(response)
        } else {
            try {
                val stringResponse = response.stringResponse
                if (stringResponse.isNullOrBlank() && response.responseCode in noContentResponseCodes) {
                    CallResult.Success(Unit)
                } else if (stringResponse.isNullOrBlank()) {
                    CallResult.Error(response)
                } else {
                    val data = parser.parse<Any>(stringResponse, responseClass)
                    CallResult.Success(data)
                }
            } catch (e: ResponseBodyParser.ResponseBodyParserException) {
                CallResult.Error(Response(e.localizedMessage, ErrorCodes.CANNOT_PARSE))
            } catch (e: Exception) {
                CallResult.Error(Response(e.localizedMessage, ErrorCodes.GENERAL_TARGETING_ERROR))
            }
        }
    }
}
