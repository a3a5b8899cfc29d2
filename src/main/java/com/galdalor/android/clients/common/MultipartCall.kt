package com.galdalor.android.clients.common

import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.android.utils.net.MultiPartWrapper
import com.galdalor.android.utils.net.NetworkConnector
import com.galdalor.android.utils.net.NetworkConnectorBuilder
import com.galdalor.android.utils.net.ServerRequestWorker
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.request.RequestListener
import com.galdalor.android.utils.net.request.RequestMethods
import com.galdalor.android.utils.net.response.Response
import java.lang.reflect.Type
import java.net.MalformedURLException

/**
 * Runs one multipart request built from request. A bodiless success yields Unit cast to T, so T
 * should be Unit for endpoints that return no body.
 */
class MultipartCall(
    val request: Request,
    val multiPartWrapper: MultiPartWrapper,
    val parser: ResponseBodyParser,
    val successPayloadType: Type
) {

    /**
     * Response codes that are treated as a successful response even when the body is empty,
     * e.g. "204 No content".
     */
    val noContentResponseCodes: List<Int> = listOf(204, 201, 205)

    fun <T> enqueue(listener: ResponseListener<T>) {
        // A null URI or invalid URL throws here, before the worker starts, so the exception
        // reaches the caller and the listener is never called.
        val networkConnector: NetworkConnector = NetworkConnectorBuilder(checkNotNull(request.uri).toURL().toString())
            .also {
                it.addRequestMethod(RequestMethods.getRequestMethod(request.requestMethod))
                it.addMultipart(multiPartWrapper)
            }.buildConnection()
        val serverWorker = ServerRequestWorker(networkConnector, object : RequestListener<Response> {
            override fun onRequestDone(response: Response) {
                if (response.isErrorResponse) {
                    // The response status is a failure code. Return the payload response.
                    listener.onError(response)
                    return
                }

                // listener.onSuccess runs inside this try, so an exception it throws is reported
                // again through listener.onError.
                try {
                    // Check response body.
                    val responseBody = response.stringResponse
                    // A blank body with status 200 is not in the no-content list, so it is
                    // reported as an error.
                    if (!responseBody.isNullOrBlank()) {
                        // Deserialise the payload and return success response.
                        listener.onSuccess(parser.parse<T>(responseBody, successPayloadType))
                    } else if (response.responseCode in noContentResponseCodes) {
                        // No body and status code is a known success status. Return success response.
                        @Suppress("UNCHECKED_CAST")
                        listener.onSuccess(Unit as T)
                    } else {
                        // The response has an undefined failure code.
                        listener.onError(response)
                    }
                } catch (e: ResponseBodyParser.ResponseBodyParserException) {
                    // The parser exception must be caught first; below the general catch it would
                    // be reported as GENERAL_TARGETING_ERROR instead of CANNOT_PARSE.
                    listener.onError(Response(e.localizedMessage, ErrorCodes.CANNOT_PARSE))
                } catch (e: Exception) {
                    listener.onError(Response(e.localizedMessage, ErrorCodes.GENERAL_TARGETING_ERROR))
                }
            }
        })
        serverWorker.start()
    }

    /**
     * Passes any non-error response through unparsed, including one with an empty body.
     */
    @Throws(MalformedURLException::class)
    fun enqueue(listener: RawResponseListener) {
        val networkConnector: NetworkConnector = NetworkConnectorBuilder(checkNotNull(request.uri).toURL().toString())
            .also {
                it.addRequestMethod(RequestMethods.getRequestMethod(request.requestMethod))
                it.addMultipart(multiPartWrapper)
            }.buildConnection()
        val serverWorker = ServerRequestWorker(networkConnector, object : RequestListener<Response> {
            override fun onRequestDone(response: Response) {
                if (response.isErrorResponse) {
                    // The response status is a failure code. Return the payload response.
                    listener.onError(response)
                } else {
                    // Return the raw payload response.
                    listener.onSuccess(response)
                }
            }
        })
        serverWorker.start()
    }

    /**
     * Blocks the calling thread. Every exception, including a missing or malformed URI, comes back
     * as a Response carrying only the message and is never thrown.
     */
    fun execute(): Response {
        return try {
            NetworkConnectorBuilder(checkNotNull(request.uri).toURL().toString()).also {
                it.addRequestMethod(RequestMethods.getRequestMethod(request.requestMethod))
                it.addMultipart(multiPartWrapper)
            }.buildConnection().connect()
        } catch (e: Exception) {
            Response().also { errorResponse: Response -> errorResponse.errorMessage = e.localizedMessage }
        }
    }

    /**
     * Synchronous counterpart of enqueue with the same body and status rules; failures are
     * returned as CallResult.Error rather than thrown.
     */
    fun parseExecute(): CallResult {
        // Execute the call and grab the response.
        val response = execute()
        if (response.isErrorResponse) {
            // The response status is a failure code. Return the payload response.
            return CallResult.Error(response)
        }

        try {
            // Check response body.
            val responseBody = response.stringResponse
            if (!responseBody.isNullOrBlank()) {
                // Deserialise the payload and return success response.
                return CallResult.Success(parser.parse<Any>(responseBody, successPayloadType))
            } else if (response.responseCode in noContentResponseCodes) {
                // No body and status code is a known success status. Return success response.
                return CallResult.Success(Unit)
            } else {
                // The response has an undefined failure code.
                return CallResult.Error(response)
            }
        } catch (e: ResponseBodyParser.ResponseBodyParserException) {
            return CallResult.Error(Response(e.localizedMessage, ErrorCodes.CANNOT_PARSE))
        } catch (e: Exception) {
            return CallResult.Error(Response(e.localizedMessage, ErrorCodes.GENERAL_TARGETING_ERROR))
        }
    }
}
