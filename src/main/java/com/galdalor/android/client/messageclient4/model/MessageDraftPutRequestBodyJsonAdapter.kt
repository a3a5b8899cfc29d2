/*
 * Converts MessageDraftPutRequestBody to and from JSON objects for Moshi. Reading matches each
 * name in the object against a fixed option list, stores each recognized value in a local and
 * clears that field's bit in a mask. It then builds the instance through the Kotlin
 * default-argument constructor, so absent fields take their declared defaults. That constructor is
 * looked up by reflection once and cached. Writing emits every field by name through the same
 * per-type delegate adapters.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MessageDraftPutRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageDraftPutRequestBody>() {
    /**
     * Name order fixes the indices that selectName returns below, and each index's mask bit
     * follows the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "attachments", "subject", "topic", "additions")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "body")
    private val nullableListOfStringAdapter = moshi.adapter<kotlin.collections.List<kotlin.String>?>(Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java), emptySet(), "attachments")
    private val nullableMapOfStringStringAdapter = moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>?>(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java, String::class.java), emptySet(), "additions")

    /**
     * Filled lazily on the first read; concurrent first reads may each do the lookup, but each
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MessageDraftPutRequestBody>? = null

    @Suppress("OVERRIDE_DEPRECATION")
    override fun fromJson(reader: JsonReader): MessageDraftPutRequestBody {
        var body: kotlin.String? = null
        var attachments: kotlin.collections.List<kotlin.String>? = null
        var subject: kotlin.String? = null
        var topic: kotlin.String? = null
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    body = this.nullableStringAdapter.fromJson(reader)
                    // Bit 0 maps to the first parameter; for {"subject":"x"} only bit 2 is
                    // cleared, giving mask = -1 and ~4 = -5, so body, attachments, topic and
                    // additions take their defaults.
                    mask = mask and 1.inv()
                }

                1 -> {
                    attachments = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    subject = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    topic = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    additions = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The synthetic constructor takes the five fields, the presence mask and a marker
        // argument, which is passed as null below; it applies a parameter's default wherever that
        // parameter's mask bit is still set.
        val localConstructor: Constructor<MessageDraftPutRequestBody> =
            this.constructorRef ?: MessageDraftPutRequestBody::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            body,
            attachments,
            subject,
            topic,
            additions,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageDraftPutRequestBody?) {
        // A null value is rejected here; writing null needs the nullSafe() wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still named here; whether they appear in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("body")
        this.nullableStringAdapter.toJson(writer, value.body)
        writer.name("attachments")
        this.nullableListOfStringAdapter.toJson(writer, value.attachments)
        writer.name("subject")
        this.nullableStringAdapter.toJson(writer, value.subject)
        writer.name("topic")
        this.nullableStringAdapter.toJson(writer, value.topic)
        writer.name("additions")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter")
            append('(')
            append("MessageDraftPutRequestBody")
            append(')')
        }
    }
}
