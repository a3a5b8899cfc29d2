/*
 * Converts MessageThreadGetResponseBodyParent to and from a JSON object with Moshi, using one
 * delegate adapter per field type, each obtained once from the Moshi instance at construction.
 * fromJson matches each key against a fixed name table and collects values into local nullables.
 * It records in a bit mask which optional fields appeared, then calls the class's Kotlin
 * default-argument constructor by reflection and caches that constructor after the first lookup.
 * Required fields fail early: a JSON null throws during the read, and an absent key throws after
 * the object ends. toJson writes all nine keys in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageThreadGetResponseBodyParentJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageThreadGetResponseBodyParent>() {
    /**
     * Name order sets the index selectName returns, so the when branches in fromJson depend on it:
     * index 4 is the key read-only, which fills readMinusOnly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic", "rootMessageId",
            "read",
            "important", "read-only", "deletable", "subject", "attachments", "additions")

    private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
            "topic")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "rootMessageId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "read")

    /**
     * Same String type as stringAdapter but typed nullable, so subject may be JSON null without an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "subject")

    private val nullableListOfMetadataAdapter: JsonAdapter<List<Metadata>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Metadata::class.java),
            emptySet(), "attachments")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")


    @Volatile
    private var constructorRef: Constructor<MessageThreadGetResponseBodyParent>? = null

    override fun fromJson(reader: JsonReader): MessageThreadGetResponseBodyParent {
        var topic: Topic? = null
        var rootMessageId: String? = null
        var read: Boolean? = null
        var important: Boolean? = null
        var readMinusOnly: Boolean? = null
        var deletable: Boolean? = null
        var subject: String? = null
        var attachments: List<Metadata>? = null
        var additions: Map<String, String>? = null
        // Starts with all bits set, meaning every defaultable parameter takes its default; bits 6,
        // 7 and 8 match the parameter positions of subject, attachments and additions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value throws here, naming the property and the
                    // JSON key; a key that is absent is checked only after endObject.
                    topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic",
                            "topic", reader)
                }
                1 -> {
                    rootMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rootMessageId", "rootMessageId", reader)
                }
                2 -> {
                    read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read",
                            "read", reader)
                }
                3 -> {
                    important = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "important", "important", reader)
                }
                4 -> {
                    // The error names both the Kotlin property readMinusOnly and the JSON key
                    // read-only.
                    readMinusOnly =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "readMinusOnly", "read-only", reader)
                }
                5 -> {
                    deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "deletable", "deletable", reader)
                }
                6 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6 (0x40) even when the value is JSON null; for example, if only
                    // subject appears, mask0 becomes 0xFFFFFFBF, bits 7 and 8 stay set, and
                    // attachments and additions take their defaults.
                    mask0 = mask0 and 0xffffffBf.toInt()
                }
                7 -> {
                    attachments = nullableListOfMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list is the nine field types plus an Int mask and the default-constructor
        // marker, matching the synthetic constructor Kotlin generates for default arguments.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<MessageThreadGetResponseBodyParent> =
                this.constructorRef ?: MessageThreadGetResponseBodyParent::class.java.getDeclaredConstructor(
                Topic::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java,
                List::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A required field still null here never appeared in the JSON, so missingProperty throws;
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(
            topic ?: throw Util.missingProperty("topic", "topic",
            reader),
            rootMessageId ?: throw Util.missingProperty("rootMessageId",
            "rootMessageId", reader),
            read ?: throw Util.missingProperty("read", "read", reader),
            important ?: throw Util.missingProperty("important", "important", reader),
            readMinusOnly ?: throw Util.missingProperty("readMinusOnly", "read-only", reader),
            deletable ?: throw Util.missingProperty("deletable", "deletable", reader),
            subject,
            attachments,
            additions,
            mask0,
            null)
    }

    /**
     * Override this to write an instance of `T` to JSON.
     *
     * @param writer This may be reused; do not hold a reference.
     * @param value This value may not be null. To serialize nulls, do so explicitly using [JsonWriter.nullValue].
     */
    override fun toJson(writer: JsonWriter, value: MessageThreadGetResponseBodyParent?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.name("rootMessageId")
        stringAdapter.toJson(writer, value.rootMessageId)
        writer.name("read")
        booleanAdapter.toJson(writer, value.read)
        writer.name("important")
        booleanAdapter.toJson(writer, value.important)
        writer.name("read-only")
        booleanAdapter.toJson(writer, value.readMinusOnly)
        writer.name("deletable")
        booleanAdapter.toJson(writer, value.deletable)
        // Null optional values go through the nullable adapters, and whether the key is written
        // with null or dropped follows the writer's serializeNulls setting.
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value.subject)
        writer.name("attachments")
        nullableListOfMetadataAdapter.toJson(writer, value.attachments)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageThreadGetResponseBodyParent)"
}
