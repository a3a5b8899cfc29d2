/*
 * Turns JSON response bodies into objects or lists using an injectable Gson instance, which
 * defaults to a plain one. Both parse methods reject blank input with EmptyJsonException before
 * Gson sees it. They then rewrap Gson parse and syntax errors as ResponseBodyParserException and
 * let any other exception pass unchanged. For lists, the nested ListParameterizedType gives Gson
 * the full List<element> type, since a bare Class cannot carry the element type.
 */
package com.galdalor.android.common.utils.parser

import com.galdalor.android.common.utils.parser.ResponseBodyParser.ResponseBodyParserException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonResponseBodyParser(private val gson: Gson = Gson()) :
    ResponseBodyParser {

    /**
     * The `EmptyJsonException` is thrown when trying to parse an empty JSON.
     *
     * @property message exception message.
     */
    class EmptyJsonException(message: String = "Empty JSON cannot be parsed.") :
        ResponseBodyParserException(message)

    override fun <T> parse(responseBody: String, classOfT: Class<T>): T {
        if (responseBody.isBlank()) {
            throw EmptyJsonException()
        }

        return try {
            gson.fromJson(responseBody, classOfT)
        } catch (e: Exception) {
            when (e) {
                is JsonParseException, is JsonSyntaxException -> {
                    throw ResponseBodyParserException(e)
                }
                else -> {
                    throw e
                }
            }
        }
    }

    override fun <T> parseList(responseBody: String, classOfT: Class<T>): List<T> {
        if (responseBody.isBlank()) {
            throw EmptyJsonException()
        }

        try {
            // java.util.List<Model>
            val listOfClassOfT = ListParameterizedType(classOfT)

            // fromJson returns Any here, so the cast to List<T> is unchecked; Gson fills the list
            // with classOfT elements, so classOfT = User and a two-object array give two User
            // objects.
            @Suppress("UNCHECKED_CAST")
            val result = gson.fromJson<Any>(responseBody, listOfClassOfT) as List<T>

            return result
        } catch (e: Exception) {
            when (e) {
                is JsonParseException, is JsonSyntaxException -> {
                    throw ResponseBodyParserException(e)
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * Simple implementation of ParametrizedType.
     */
    data class ListParameterizedType(private val type: Type) : ParameterizedType {
        /**
         * A single type argument, the element type, so Gson reads List<type>.
         */
        override fun getActualTypeArguments(): Array<Type> = arrayOf(type)

        override fun getOwnerType(): Type? = null

        /**
         * The raw type is java.util.List, which Gson builds as an ArrayList.
         */
        override fun getRawType(): Type = List::class.java
    }
}
