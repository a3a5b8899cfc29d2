/*
 * Converts EmployeeConversationThread objects to and from JSON objects with Moshi. Each property
 * is handled by an adapter that the constructor fetches once from the Moshi instance. fromJson
 * walks the object's names through the options table and collects the values into locals. It then
 * builds the instance through a reflected default-arguments constructor, passing a bit mask that
 * says which optional properties were absent. toJson writes all fourteen names in a fixed order,
 * and the reflected constructor is cached in a volatile field that every call on this adapter
 * shares.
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

class EmployeeConversationThreadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmployeeConversationThread>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; the JSON name read-only maps to the readMinusOnly
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client",
            "assignee", "id", "sender", "topic", "body", "read", "important", "read-only",
            "deletable", "timestamp", "subject", "hasAttachments", "additions")

    private val clientAdapter: JsonAdapter<Client> = moshi.adapter(Client::class.java,
            emptySet(), "client")

    private val nullableEmployeeAdapter: JsonAdapter<Employee?> =
            moshi.adapter(Employee::class.java, emptySet(), "assignee")

    /**
     * Shared by id and body, which both reject null; the string argument only names the field in
     * Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val messageSenderAdapter: JsonAdapter<MessageSender> =
            moshi.adapter(MessageSender::class.java, emptySet(), "sender")

    private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
            "topic")

    /**
     * Primitive-type adapter reused for read, important, read-only and deletable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "read")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestamp")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "subject")

    /**
     * Uses the boxed type so that a JSON null can come back as null for hasAttachments.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasAttachments")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<EmployeeConversationThread>? = null

    /**
     * Reads one JSON object. A required property throws unexpectedNull when it is present as null,
     * and missingProperty after the loop when it is absent. assignee, subject, hasAttachments and
     * additions accept null and may be left out.
     */
    override fun fromJson(reader: JsonReader): EmployeeConversationThread {
        var client: Client? = null
        var assignee: Employee? = null
        var id: String? = null
        var sender: MessageSender? = null
        var topic: Topic? = null
        var body: String? = null
        var readMinusOnly: Boolean? = null
        var deletable: Boolean? = null
        var read: Boolean? = null
        var important: Boolean? = null
        var timestamp: OffsetDateTime? = null
        var subject: String? = null
        var hasAttachments: Boolean? = null
        var additions: Map<String, String>? = null
        // Bits cleared here mark optional properties that were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 for any other
            // name; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> client = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                        "client", reader)
                1 -> {
                    assignee = nullableEmployeeAdapter.fromJson(reader)
                    // -3 clears bit 1, which is assignee's position in the constructor's parameter
                    // list; the bit is cleared even when the value read is null, so an explicit
                    // null replaces the default.
                    mask0 = mask0 and -3
                }
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                3 -> sender = messageSenderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender",
                        "sender", reader)
                4 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic",
                        "topic", reader)
                5 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                        "body", reader)
                6 -> read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read",
                        "read", reader)
                7 -> important = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("important", "important", reader)
                8 -> readMinusOnly = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("readMinusOnly", "read-only", reader)
                9 -> deletable = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("deletable", "deletable", reader)
                10 -> timestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("timestamp", "timestamp", reader)
                11 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    // -2049 is ~(1 shl 11), matching subject's parameter position 11; likewise
                    // -4097 clears bit 12 for hasAttachments and -8193 clears bit 13 for
                    // additions. Example: if subject is the only optional in the JSON, mask0 ends
                    // as -2049, so the constructor applies defaults for assignee, hasAttachments
                    // and additions.
                    mask0 = mask0 and -2049
                }
                12 -> {
                    hasAttachments = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
                -1 -> {
                    // Unknown names and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is the synthetic constructor Kotlin emits for default arguments: the fourteen
        // properties, then an Int mask and a marker. Four Boolean parameters use the primitive
        // class to match the non-null properties, while hasAttachments uses the boxed class.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<EmployeeConversationThread> = this.constructorRef ?:
                EmployeeConversationThread::class.java.getDeclaredConstructor(
                        Client::class.java, Employee::class.java, String::class.java,
                        MessageSender::class.java, Topic::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        OffsetDateTime::class.java, String::class.java, Boolean::class.javaObjectType,
                        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also {
                    this.constructorRef = it
                }
        // Primitive booleans are boxed on their way through newInstance. mask0 tells the
        // constructor which parameters to replace with defaults, so a null optional local whose
        // bit is still set is ignored, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
                client ?: throw Util.missingProperty("client", "client", reader),
                assignee,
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
                null)
    }

    /**
     * Writes every property name in a fixed order, nullable ones included; a null root value is
     * rejected, and wrapping the adapter with nullSafe() lets it accept one.
     */
    override fun toJson(writer: JsonWriter, value: EmployeeConversationThread?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client")
        clientAdapter.toJson(writer, value.client)
        writer.name("assignee")
        nullableEmployeeAdapter.toJson(writer, value.assignee)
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
     * Capacity 48 is the exact length: 21 characters for "GeneratedJsonAdapter(", 26 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EmployeeConversationThread").append(')')
    }
}
