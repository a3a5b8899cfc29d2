/*
 * Gson adapter converting between a JSON array of file-metadata objects and a List<Metadata>.
 * Deserializing builds one MetadataImpl per element from id, filename, size and createdAt, and
 * serializing writes those same four fields. Additions are neither read nor written, so a round
 * trip drops them.
 */
package com.galdalor.android.client.messagecenter.dto

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MetadataInstanceCreator : JsonDeserializer<List<Metadata>>, JsonSerializer<List<Metadata>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<Metadata>? {
        val list = ArrayList<Metadata>()
        // A null or non-array element yields an empty list, not null.
        json?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { it ->
            val id = it.asJsonObject.get("id").asString
            val filename = it.asJsonObject.get("filename").asString
            val size = it.asJsonObject.get("size").asLong
            val createdAt = it.asJsonObject.get("createdAt").asString
            val attachment = MetadataImpl(id, filename, size, createdAt)
            list.add(attachment)
        }
        return list
    }

    override fun serialize(
        attachments: List<Metadata>?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonArray = JsonArray()
        // A null list serializes as an empty JSON array.
        attachments?.forEach {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", it.id)
            jsonObject.addProperty("filename", it.filename)
            jsonObject.addProperty("size", it.size)
            jsonObject.addProperty("createdAt", it.createdAt)
            jsonArray.add(jsonObject)
        }
        return jsonArray
    }

}
