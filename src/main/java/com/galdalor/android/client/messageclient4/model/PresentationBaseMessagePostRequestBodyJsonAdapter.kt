/*
 * Reads and writes a PresentationBaseMessagePostRequestBody as a JSON object with the keys
 * subject, body, topic, sender and additions, passing each value to a Moshi adapter obtained in
 * the constructor. fromJson gathers the fields into locals and records which optional keys
 * appeared in a bit mask. It then builds the instance through a cached reflective constructor that
 * takes that mask. toJson writes the five keys back in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class PresentationBaseMessagePostRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PresentationBaseMessagePostRequestBody>() {
    /**
     * Order matters: selectName returns the index into this list, and the when branches in
     * fromJson match those indexes as 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "subject", "body", "topic", "sender", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "subject")

    private val nullableMessageSenderAdapter: JsonAdapter<MessageSender?> =
            moshi.adapter(MessageSender::class.java, emptySet(), "sender")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * Holds the constructor once the first fromJson has looked it up; concurrent first calls may
     * each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PresentationBaseMessagePostRequestBody>? = null

    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("PresentationBaseMessagePostRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): PresentationBaseMessagePostRequestBody {
        var subject: String? = null
        var body: String? = null
        var topic: String? = null
        var sender: MessageSender? = null
        var additions: Map<String, String>? = null
        // All 32 bits start set, and a set bit tells the constructor to use its own default for
        // that parameter; bit 3 (sender) and bit 4 (additions) are cleared when their key is read,
        // even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subject = stringAdapter.fromJson(reader)
                    // A JSON null for a required string fails here with unexpectedNull; an absent
                    // key is caught later by missingProperty.
                    if (subject == null) {
                        throw Util.unexpectedNull("subject", "subject", reader)
                    }
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                2 -> {
                    topic = stringAdapter.fromJson(reader)
                    if (topic == null) {
                        throw Util.unexpectedNull("topic", "topic", reader)
                    }
                }
                3 -> {
                    sender = nullableMessageSenderAdapter.fromJson(reader)
                    // Clears bit 3 (value 8): -1 becomes -9, so the parsed sender, even a null
                    // one, replaces the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clears bit 4 (value 16): with sender already read, -9 becomes -25, so
                    // neither default is used.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the five fields, then the int mask and the marker type; the
        // lookup fails if the class's constructor parameters change.
        @Suppress("UNCHECKED_CAST") val localConstructor:
                Constructor<PresentationBaseMessagePostRequestBody> =
                this.constructorRef ?:
                PresentationBaseMessagePostRequestBody::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, MessageSender::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Required fields are checked in the order subject, body, topic, so the first absent one
        // is reported; the trailing null fills the marker parameter.
        val result = localConstructor.newInstance(subject ?: throw Util.missingProperty("subject",
                "subject", reader), body ?: throw Util.missingProperty("body", "body", reader),
                topic ?: throw Util.missingProperty("topic", "topic", reader), sender, additions,
                mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: PresentationBaseMessagePostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written; whether a null sender or additions appears as a JSON null depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("topic")
        stringAdapter.toJson(writer, value.topic)
        writer.name("sender")
        nullableMessageSenderAdapter.toJson(writer, value.sender)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
