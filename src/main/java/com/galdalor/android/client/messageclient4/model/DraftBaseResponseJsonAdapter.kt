/*
 * Converts DraftBaseResponse to and from JSON, handing each field to an adapter that is fetched
 * once from the Moshi instance at construction. fromJson accepts keys in any order and skips
 * unknown ones. It rejects a null or missing id or timestamp and records in a bitmask which
 * optional keys appeared. It then creates the instance through the class's defaults constructor,
 * which is found by reflection on first use and cached. toJson writes all seven keys in a fixed
 * order.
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

public class DraftBaseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DraftBaseResponse>() {
    /**
     * selectName returns a key's index in this list, and fromJson's when branches match on that
     * index, so the order here must stay aligned with those branch numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "body",
        "subject", "topic", "conversationId", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestamp")

    /**
     * This single nullable String adapter serves body, subject and conversationId alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "body")

    private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java,
        emptySet(), "topic")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * A capacity of 39 is exactly the length of GeneratedJsonAdapter(DraftBaseResponse).
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DraftBaseResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): DraftBaseResponse {
        var id: String? = null
        var timestamp: OffsetDateTime? = null
        var body: String? = null
        var subject: String? = null
        var topic: Topic? = null
        var conversationId: String? = null
        var additions: Map<String, String>? = null
        // Starts with every bit set, and each optional key found clears its own bit: body is bit
        // 2, subject 3, topic 4, conversationId 5 and additions 6. A set bit asks the defaults
        // constructor for that parameter's default. If only body and topic appear, mask0 ends as
        // 0xffffffeb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here at once; a key that never appears
                // fails later, in missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> timestamp = offsetDateTimeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    topic = nullableTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?: DraftBaseResponse::class.java.getDeclaredConstructor(String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java, Topic::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker parameter.
        return constructorRef.newInstance(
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
     * Volatile, so a constructor cached by one thread is visible to the others. Threads racing on
     * first use may each look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DraftBaseResponse>? = null

    /**
     * Every key is written even when its value is null; whether a null pair appears in the output
     * depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: DraftBaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        offsetDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, value_.topic)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value_.additions)
        writer.endObject()
    }
}
