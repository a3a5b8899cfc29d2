/*
 * Gson adapter for IdentifiedTransaction. Writing uses the object's runtime class, and reading
 * always produces IdentifiedTransactionImpl, each through a new default Gson instance.
 */
package com.galdalor.android.client.paymentorder.dto

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IdentifiedTransactionTypeAdapter : JsonDeserializer<IdentifiedTransaction>,
    JsonSerializer<IdentifiedTransaction> {

    override fun serialize(
        src: IdentifiedTransaction,
        typeOfSrc: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        // Passing src.javaClass writes the concrete subclass's fields. A plain Gson carries none
        // of the caller's registered adapters, so this adapter is not entered again.
        return Gson().toJsonTree(src, src.javaClass)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): IdentifiedTransaction {
        // Any JSON comes back as IdentifiedTransactionImpl, whatever subtype produced it. The
        // element is turned into text and parsed again.
        return Gson().fromJson(json.toString(), IdentifiedTransactionImpl::class.java)
    }
}
