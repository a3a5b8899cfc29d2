/*
 * Converts MessageDraftGetResponseBody to and from JSON with Moshi by handing each property to a
 * per-type adapter built once in the constructor. Reading walks the object's keys, matches each
 * one by its position in options, stores the value in a local and records in a bitmask which
 * optional fields appeared. The model is then built through a reflected constructor that accepts
 * that mask, so absent fields get their Kotlin defaults while fields present as null stay null.
 * Writing emits all eight keys in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MessageDraftGetResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDraftGetResponseBody>() {

    /**
     * The index of each name here is its case number in the when in fromJson, so reordering one
     * means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attachments", "id", "timestamp",
            "body", "subject", "topic", "conversationId", "additions")

    private val nullableListOfMetadataAdapter:
            JsonAdapter<List<Metadata>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Metadata::class.java), emptySet(), "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "timestamp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "body")

    private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(),
            "topic")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "additions")

    /**
     * Caches the reflected constructor across calls; if two threads race, each looks it up and the
     * later write replaces an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MessageDraftGetResponseBody>? = null

    override fun fromJson(reader: JsonReader): MessageDraftGetResponseBody {
        var attachments: List<Metadata>? = null
        var id: kotlin.String? = null
        var timestamp: OffsetDateTime? = null
        var body: kotlin.String? = null
        var subject: kotlin.String? = null
        var topic: Topic? = null
        var conversationId: kotlin.String? = null
        var additions: Map<String, String>? = null
        // Bits left set mark optional properties absent from the JSON, so the constructor applies their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attachments = nullableListOfMetadataAdapter.fromJson(reader)
                    // Clears bit 0 to mark attachments as present; bit n matches constructor
                    // parameter n, so bits 1 and 2 for id and timestamp are never cleared.
                    // Example: JSON holding only id, timestamp and body leaves mask0 at
                    // 0xfffffff7, and the other five optional fields take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A JSON null for id throws unexpectedNull here, whereas a missing id is caught
                // only after the loop.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> timestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    topic = nullableTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Keys not in options return -1 and are dropped along with their values, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the synthetic constructor Kotlin generates for default arguments: the eight
        // properties, followed by the Int mask and a marker parameter.
        val localConstructor: Constructor<MessageDraftGetResponseBody> = this.constructorRef
                ?: MessageDraftGetResponseBody::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
                        Topic::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                attachments,
                id ?: throw Util.missingProperty("id", "id", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                body,
                subject,
                topic,
                conversationId,
                additions,
                mask0,
                null
        )
    }

    /**
     * Writes all eight names in constructor order, whatever keys the input had, and null property
     * values go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: MessageDraftGetResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attachments")
        nullableListOfMetadataAdapter.toJson(writer, value.attachments)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        offsetDateTimeAdapter.toJson(writer, value.timestamp)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value.subject)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, value.topic)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, value.conversationId)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MessageDraftGetResponseBody").append(')')
    }
}
