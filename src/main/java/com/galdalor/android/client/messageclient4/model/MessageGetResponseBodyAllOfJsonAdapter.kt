/*
 * Converts JSON objects to MessageGetResponseBodyAllOf and back using Moshi. While reading, each
 * property name is matched against a fixed option table and its value is handed to a per-type
 * adapter. The four required fields fail on JSON null or when absent. The four optional fields
 * record that they were seen by clearing a bit in a mask. The values and the mask then go to the
 * class's defaults constructor, which is found by reflection and cached, so absent optional fields
 * take their declared defaults. Writing emits all eight fields in a fixed order.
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

public class MessageGetResponseBodyAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<MessageGetResponseBodyAllOf>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * means reordering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "body", "sender", "createdAt",
            "isBodyHtml", "recipient", "attachments", "additions")

    /**
     * One adapter serves both id and body; the trailing name argument only labels the field in
     * Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val messageSenderAdapter: JsonAdapter<MessageSender> =
            moshi.adapter<MessageSender>(MessageSender::class.java, emptySet(), "sender")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBodyHtml")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "recipient")

    private val nullableListOfMetadataAdapter: JsonAdapter<List<Metadata>?> =
            moshi.adapter<List<Metadata>?>(Types.newParameterizedType(List::class.java, Metadata::class.java),
            emptySet(), "attachments")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * Holds the reflectively found defaults constructor; volatile so one thread's lookup is seen
     * by others, and concurrent first calls at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MessageGetResponseBodyAllOf>? = null

    /**
     * 49 is the exact length of the result: 21 characters of prefix, 27 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("MessageGetResponseBodyAllOf").append(')') }

    public override fun fromJson(reader: JsonReader): MessageGetResponseBodyAllOf {
        var id: String? = null
        var body: String? = null
        var sender: MessageSender? = null
        var createdAt: OffsetDateTime? = null
        var isBodyHtml: Boolean? = null
        var recipient: String? = null
        var attachments: List<Metadata>? = null
        var additions: Map<String, String>? = null

        // A set bit tells the defaults constructor to use the declared default for the parameter
        // at that position; -1 starts with every parameter defaulted until its name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Required fields reject an explicit JSON null here; a repeated name simply
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                2 -> sender = messageSenderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sender", "sender", reader)
                3 -> createdAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                4 -> {
                    isBodyHtml = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 4, the position of isBodyHtml among the constructor parameters,
                    // even when the JSON value is null, so an explicit null is passed instead of
                    // the default. Example: reading only isBodyHtml and additions gives -1 &
                    // 0xffffffef & 0xffffff7f = 0xffffff6f.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    recipient = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    attachments = nullableListOfMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor marker
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = this.constructorRef ?:
                MessageGetResponseBodyAllOf::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, MessageSender::class.java, OffsetDateTime::class.java,
                Boolean::class.javaObjectType, String::class.java, List::class.java, Map::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        // Absence of a required field is detected only here, after the whole object is consumed,
        // and raises missingProperty; the final null fills the constructor's marker parameter.
        return localConstructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                sender ?: throw Util.missingProperty("sender", "sender", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                isBodyHtml,
                recipient,
                attachments,
                additions,
                mask0,
                null
        )
    }

    /**
     * Field order is fixed regardless of input order; whether a null optional field appears in the
     * output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: MessageGetResponseBodyAllOf?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("sender")
        messageSenderAdapter.toJson(writer, value.sender)
        writer.name("createdAt")
        offsetDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("isBodyHtml")
        nullableBooleanAdapter.toJson(writer, value.isBodyHtml)
        writer.name("recipient")
        nullableStringAdapter.toJson(writer, value.recipient)
        writer.name("attachments")
        nullableListOfMetadataAdapter.toJson(writer, value.attachments)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
