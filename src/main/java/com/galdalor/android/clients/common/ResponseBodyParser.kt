/*
 * Turns a response body string into a value of a reflective Type, failing with
 * ResponseBodyParserException.
 */
package com.galdalor.android.clients.common

import java.lang.reflect.Type

interface ResponseBodyParser {

    open class ResponseBodyParserException : RuntimeException {

        constructor(message: String) : super(message)

        constructor(cause: Throwable) : super(cause)
    }

    /**
     * MultipartCall reports this exception as a CANNOT_PARSE error.
     */
    @Throws(ResponseBodyParserException::class)
    fun <T> parse(responseBody: String, type: Type): T
}
