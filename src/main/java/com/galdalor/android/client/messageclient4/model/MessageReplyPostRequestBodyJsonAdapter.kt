/*
 * Converts MessageReplyPostRequestBody to and from a JSON object with the keys body, sender,
 * attachments and additions, handing each value to an adapter taken from the Moshi instance at
 * construction. Reading collects the fields into locals and tracks which optional ones appeared,
 * then builds the object through a constructor found by reflection that fills in defaults for the
 * absent ones. Writing emits all four names in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MessageReplyPostRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageReplyPostRequestBody>() {
    /**
     * The index in this list is what selectName returns, so the order must match the branches of
     * the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "sender", "attachments", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "body")

    private val nullableMessageSenderAdapter: JsonAdapter<MessageSender?> =
        moshi.adapter<MessageSender?>(MessageSender::class.java, emptySet(), "sender")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "attachments")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<MessageReplyPostRequestBody>? = null

    override fun fromJson(reader: JsonReader): MessageReplyPostRequestBody {
        var body: String? = null
        var sender: MessageSender? = null
        var attachments: List<String>? = null
        var additions: Map<String, String>? = null
        // Each set bit marks a parameter that was absent and should take its default, and starting
        // at -1 marks all of them. Seeing sender clears bit 1, so with only body and sender
        // present mask0 ends as 0xFFFFFFFD and attachments and additions get their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    body = stringAdapter.fromJson(reader)
                    // An explicit JSON null for body is rejected here, while a missing body is
                    // only caught when the object is built below.
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                1 -> {
                    sender = nullableMessageSenderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    attachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is cached in a volatile field, so concurrent first calls may each look
        // it up, and each stores an equivalent constructor.
        val localConstructor: Constructor<MessageReplyPostRequestBody> = constructorRef ?:
                MessageReplyPostRequestBody::class.java.getDeclaredConstructor(String::class.java,
                MessageSender::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing mask and null marker select the constructor variant that applies the
        // default for every parameter whose mask bit is still set.
        return localConstructor.newInstance(
            body ?: throw Util.missingProperty("body", "body", reader),
            sender, attachments, additions, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageReplyPostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("sender")
        nullableMessageSenderAdapter.toJson(writer, value.sender)

        writer.name("attachments")
        nullableListOfStringAdapter.toJson(writer, value.attachments)

        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)

        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MessageReplyPostRequestBody").append(')')
    }
}
