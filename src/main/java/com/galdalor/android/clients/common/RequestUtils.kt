package com.galdalor.android.clients.common

import com.galdalor.android.Backbase
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.request.RequestMethods
import java.net.URI
import java.net.URLEncoder

abstract class RequestUtils {
    companion object {
        const val CHARSET_NAME = "UTF-8"

        /**
         * Builds request to query remote server.
         *
         * @param method [RequestMethods] to use.
         * @param baseUri base [URI], without query parameters.
         * @param path path appended to the base path.
         * @param queryParams [Map<String,List<String>>] - query parameters.
         * @param backbase [Backbase] instance providing the auth tokens added as headers.
         * @return [Request] - request.
         */
        @JvmStatic
        fun buildRequest(
            method: RequestMethods,
            baseUri: URI,
            path: String,
            queryParams: Map<String, List<String>>,
            backbase: Backbase
        ): Request {
            // Encode parameters.
            val serializedParams: String? = serializeParams(queryParams).takeIf { it.isNotEmpty() }
            // Build URI.
            val uri = URI(
                URI(
                    baseUri.scheme,
                    baseUri.authority,
                    baseUri.path + path,
                    null,
                    null
                ).toString() +
                    (serializedParams?.let { "?$it" } ?: "") +
                    (baseUri.rawFragment?.let { "#$it" } ?: "")
            )
            // Build request.
            return Request().also {
                it.requestMethod = method.name
                it.uri = uri
            }.also {
                // Tokens are added over any existing headers, and on a key clash the token value
                // wins; null tokens leave the headers untouched.
                val authTokens = backbase.authClient.getAuthTokens()
                if (authTokens != null) {
                    it.headers = (it.headers ?: emptyMap()) + authTokens
                }
            }
        }

        /**
         * Serializes [Map<String,List<String>>] to [String].
         * Values are joined with "," separator.
         * Parameter keys and values are encoded with [UTF-8].
         *
         * @param params [Map<String,List<String>>] - query parameters.
         *
         * @return [String] - serialized parameters string.
         */
        private fun serializeParams(params: Map<String, List<String>>): String {
            // Example: {"ids": ["1", "2"], "q": ["a b"]} gives "ids=1,2&q=a+b", since form
            // encoding turns spaces into "+".
            val parameters: Map<String, String> = params
                .mapValues {
                    // Each value is encoded before joining, so a comma inside a value becomes %2C
                    // and only the separators stay literal; an empty list gives "key=".
                    it.value.joinToString(",") { paramValue -> URLEncoder.encode(paramValue, CHARSET_NAME) }
                }

            // An empty map yields "", which buildRequest turns into a null query so the URI gets
            // no "?".
            return parameters
                .mapKeys { URLEncoder.encode(it.key, CHARSET_NAME) }
                .map { "${it.key}=${it.value}" }
                .joinToString("&")
        }
    }
}
