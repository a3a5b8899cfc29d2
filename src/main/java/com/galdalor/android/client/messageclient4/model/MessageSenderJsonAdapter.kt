/*
 * Converts MessageSender to and from a JSON object with the keys name, id and additions. Each
 * property type is handled by its own delegate adapter, fetched from the Moshi instance when the
 * adapter is built. Reading collects the values and a bitmask of which optional keys appeared,
 * then calls a reflectively found constructor that is cached after the first read.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MessageSenderJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSender>() {
    public override fun fromJson(reader: JsonReader): MessageSender {
        reader.beginObject()
        var name: String? = null
        var id: String? = null
        var additions: Map<String, String>? = null
        // Every bit starts set, which tells the constructor to use the declared default. Clearing
        // bit 1 (and -3) marks id as read, and clearing bit 2 (and -5) marks additions as read.
        // For input holding only name and id, mask0 ends as -3, so additions gets its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name fails here, while an absent name fails only after
                // the whole object has been read.
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3}
                2 -> {additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5}
                -1 -> {
                    // Keys outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always goes through the synthetic defaults constructor so unset optional fields keep their defaults
        val constructorRef = this.constructorRef ?:
            MessageSender::class.java.getDeclaredConstructor(String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup runs once per adapter instance, and the field is volatile so other
                // threads see the stored reference.
                this.constructorRef = it
            }
        return constructorRef.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            id, additions, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value: MessageSender?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the length of the built text: 21 for the prefix, 13 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MessageSender").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("name", "id",
            "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<MessageSender>? = null
}
