/*
 * Implements the Serializer interface with Gson: parse and parseList decode JSON, and stringify
 * encodes an object with gson.toJson. Blank input is refused up front with a
 * SerializationException. A JsonSyntaxException from Gson is logged through BBLogger under TAG and
 * then rewrapped as SerializationException, while other Gson exceptions propagate unchanged.
 */
package com.galdalor.android.common.utils.serialization

import com.galdalor.android.core.utils.BBLogger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

internal class GsonSerializer @JvmOverloads constructor(private val gson: Gson = Gson()) : Serializer {

    companion object {
        private const val TAG = "GsonSerializer"
    }

    override fun <T> parse(objString: String, classOfT: Class<T>): T {
        if (objString.isBlank()) {
            throw Serializer.SerializationException("The 'objString' String cannot be empty")
        }
        return try {
            gson.fromJson(
                objString,
                classOfT
            )
        } catch (e: JsonSyntaxException) {
            BBLogger.error(TAG, e)
            throw Serializer.SerializationException(e)
        }
    }

    /**
     * typeOfT goes to Gson as the whole target type, so it must describe the list itself, such as
     * the type of ListObjectTypeToken, not its element.
     */
    override fun <T> parseList(arrString: String, typeOfT: Type): List<T> {
        if (arrString.isBlank()) {
            throw Serializer.SerializationException("The 'objString' String cannot be empty")
        }
        return try {
            gson.fromJson(
                arrString,
                typeOfT
            )
        } catch (e: JsonSyntaxException) {
            BBLogger.error(TAG, e)
            throw Serializer.SerializationException(e)
        }
    }

    override fun <T> stringify(obj: T, classOfT: Class<T>): String {
        return gson.toJson(obj)
    }
}
