/*
 * Parses a response body with the Moshi adapter for a runtime Type, turning read and data-mismatch
 * failures into ResponseBodyParserException.
 */
package com.galdalor.android.clients.common

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import java.io.IOException

import java.lang.reflect.Type

class MoshiResponseBodyParser(val moshi: Moshi) : ResponseBodyParser {
    @Throws(ResponseBodyParser.ResponseBodyParserException::class)
    override fun <T> parse(responseBody: String, typeOfT: Type): T {
        val result = try {
            moshi.adapter<T>(typeOfT).fromJson(responseBody)
        } catch (e: IOException) {
            throw ResponseBodyParser.ResponseBodyParserException("Parse error")
        } catch (e: JsonDataException) {
            throw ResponseBodyParser.ResponseBodyParserException("Parse error")
        }
        // A body of literal null decodes to null and is rejected here, so a returned T is never
        // null.
        return result
            ?: throw ResponseBodyParser.ResponseBodyParserException("Parse error")
    }
}
