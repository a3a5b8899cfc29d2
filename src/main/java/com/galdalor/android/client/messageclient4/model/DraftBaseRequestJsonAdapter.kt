/*
 * Converts DraftBaseRequest to and from a JSON object with five optional keys. Reading stores each
 * value found and clears that field's bit in a mask. It then calls the class's default-argument
 * constructor through reflection, so fields whose bit is still set take their declared defaults.
 * The constructor is looked up on the first read and cached in a volatile field for later reads.
 * Writing emits all five keys in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DraftBaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftBaseRequest>() {
    /**
     * Position in this list is both the index selectName returns and the bit cleared in mask0:
     * body 0, attachments 1, subject 2, topic 3, additions 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "attachments", "subject", "topic",
            "additions")

    /**
     * Shared by body, subject and topic; it accepts JSON null, so those keys may hold null without
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachments")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<DraftBaseRequest>? = null

    public override fun fromJson(reader: JsonReader): DraftBaseRequest {
        var body: String? = null
        var attachments: List<String>? = null
        var subject: String? = null
        var topic: String? = null
        var additions: Map<String, String>? = null
        // Starts with every bit set, meaning every parameter takes its default, and each key found
        // clears one bit. For input holding only "subject", just bit 2 is cleared and the mask
        // ends as 0xfffffffb. Subject is then passed, and the other four take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    attachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    topic = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null still clears the bit, so the field is passed as null rather
                    // than defaulted; for this class both give null.
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = this.constructorRef
        val constructorRef: Constructor<DraftBaseRequest>
        if (localConstructorRef == null) {
            // The parameter types must match Kotlin's default-argument constructor: the five
            // fields in declaration order, the int mask, then the marker type.
            constructorRef = DraftBaseRequest::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        } else {
            constructorRef = localConstructorRef
        }
        // The mask decides which of the passed values the constructor replaces with defaults.
        return constructorRef.newInstance(
            /* body */ body,
            /* attachments */ attachments,
            /* subject */ subject,
            /* topic */ topic,
            /* additions */ additions,
            /* mask0 */ mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    public override fun toJson(writer: JsonWriter, value: DraftBaseRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("attachments")
        nullableListOfStringAdapter.toJson(writer, value.attachments)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value.subject)
        writer.name("topic")
        nullableStringAdapter.toJson(writer, value.topic)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(DraftBaseRequest)"
}
