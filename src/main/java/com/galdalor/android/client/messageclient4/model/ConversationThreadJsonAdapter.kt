/*
 * Converts ConversationThread objects to and from JSON objects for Moshi, using one delegate
 * adapter per value type, each obtained from the Moshi instance when this adapter is built.
 * Reading stores each known key in a local variable and rejects required keys that are missing or
 * null. It also records in a bitmask which of the four optional keys appeared. The object is then
 * built through Kotlin's defaults constructor, so optional keys absent from the JSON take the
 * class's default values. Writing emits all thirteen keys in a fixed order. The reflective
 * constructor is looked up on the first read and cached for later calls.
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

class ConversationThreadJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationThread>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering or inserting a name means renumbering those cases; the JSON key "read-only" maps
     * to the property readMinusOnly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasDraft", "id", "sender",
            "topic", "body", "read", "important", "read-only", "deletable", "timestamp",
            "subject", "hasAttachments", "additions")

    /**
     * Boxed Boolean adapter shared by hasDraft and hasAttachments, which are the two Boolean
     * properties allowed to be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hasDraft")

    /**
     * Shared by id and body; both are required, so a null result from this adapter becomes an
     * error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val messageSenderAdapter: JsonAdapter<MessageSender> =
            moshi.adapter(MessageSender::class.java, emptySet(), "sender")

    private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
            "topic")

    /**
     * Primitive adapter shared by read, important, read-only and deletable; a JSON null for any of
     * them is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "read")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestamp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subject")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<ConversationThread>? = null

    override fun fromJson(reader: JsonReader): ConversationThread {
        var hasDraft: Boolean? = null
        var id: String? = null
        var sender: MessageSender? = null
        var topic: Topic? = null
        var body: String? = null
        var read: Boolean? = null
        var important: Boolean? = null
        var readMinusOnly: Boolean? = null
        var deletable: Boolean? = null
        var timestamp: OffsetDateTime? = null
        var subject: String? = null
        var hasAttachments: Boolean? = null
        var additions: Map<String, String>? = null
        // Each set bit tells the defaults constructor to use the default for the parameter at that
        // bit's position. Starting at -1 sets every bit. The optional cases clear bits 0, 10, 11
        // and 12, the positions of hasDraft, subject, hasAttachments and additions. For example,
        // JSON with the required keys plus only "subject" leaves 0xFFFFFBFF, so hasDraft,
        // hasAttachments and additions fall back to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null is passed to the
                    // constructor rather than the default.
                    hasDraft = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // A key that is present with a null value fails here with unexpectedNull,
                    // while a key that is absent fails after the loop with missingProperty.
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    sender = messageSenderAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sender", "sender", reader)
                }
                3 -> {
                    topic = topicAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("topic", "topic", reader)
                }
                4 -> {
                    body = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("body", "body", reader)
                }
                5 -> {
                    read = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("read", "read", reader)
                }
                6 -> {
                    important = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("important", "important", reader)
                }
                7 -> {
                    // The error names both the Kotlin property and the JSON key because they
                    // differ.
                    readMinusOnly = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("readMinusOnly", "read-only", reader)
                }
                8 -> {
                    deletable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deletable", "deletable", reader)
                }
                9 -> {
                    timestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestamp", "timestamp", reader)
                }
                10 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    hasAttachments = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: ConversationThread::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java, MessageSender::class.java, Topic::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, OffsetDateTime::class.java, String::class.java, Boolean::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order: the thirteen properties, then the
        // mask, then a null for the marker parameter. Required locals that are still null mean
        // their keys never appeared, which raises missingProperty at this point.
        return localConstructor.newInstance(
                hasDraft,
                id ?: throw Util.missingProperty("id", "id", reader),
                sender ?: throw Util.missingProperty("sender", "sender", reader),
                topic ?: throw Util.missingProperty("topic", "topic", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                read ?: throw Util.missingProperty("read", "read", reader),
                important ?: throw Util.missingProperty("important", "important", reader),
                readMinusOnly ?: throw Util.missingProperty("readMinusOnly", "read-only",
                reader),
                deletable ?: throw Util.missingProperty("deletable", "deletable", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                subject,
                hasAttachments,
                additions,
                mask0,
                null
        )
    }

    /**
     * Every key is written, including the four optional ones, whose null values are handled by the
     * nullable adapters; the key order matches the options list.
     */
    override fun toJson(writer: JsonWriter, value: ConversationThread?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasDraft")
        nullableBooleanAdapter.toJson(writer, value.hasDraft)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sender")
        messageSenderAdapter.toJson(writer, value.sender)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("read")
        booleanAdapter.toJson(writer, value.read)
        writer.name("important")
        booleanAdapter.toJson(writer, value.important)
        writer.name("read-only")
        booleanAdapter.toJson(writer, value.readMinusOnly)
        writer.name("deletable")
        booleanAdapter.toJson(writer, value.deletable)
        writer.name("timestamp")
        offsetDateTimeAdapter.toJson(writer, value.timestamp)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value.subject)
        writer.name("hasAttachments")
        nullableBooleanAdapter.toJson(writer, value.hasAttachments)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * 40 is only the initial buffer capacity for this fixed text.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ConversationThread").append(')')
    }
}
