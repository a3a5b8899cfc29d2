package com.galdalor.android.clients.common

import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class MoshiResponseBodyParser(val moshi: Moshi) : ResponseBodyParser {
    @Throws(ResponseBodyParser.ResponseBodyParserException::class)
    override fun <T> parse(responseBody: String, typeOfT: Type): T {
        // A JSON null literal makes fromJson return null, which is reported as a parse error.
        return moshi.adapter<T>(typeOfT).fromJson(responseBody)
            ?: throw ResponseBodyParser.ResponseBodyParserException("Parse error")
    }
}
