/*
 * Converts MailoutPostRequestBody to and from a JSON object through Moshi. The constructor asks
 * Moshi for one delegate adapter per value type, and fromJson and toJson pass each property
 * through the matching one. fromJson accepts keys in any order and rejects null or absent values
 * for the five required fields. It records in a bit mask which of the six optional fields
 * appeared, then builds the object through the Kotlin default-arguments constructor, which it
 * finds by reflection once and caches.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class MailoutPostRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<MailoutPostRequestBody>() {
    @Volatile
    private var constructorRef: Constructor<MailoutPostRequestBody>? = null

    /**
     * Key order fixes the indices selectName returns, and both the when branches and the mask bits
     * in fromJson depend on those indices, so reordering names means updating both.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("recipientsData", "body", "subject", "topic",
                    "senderDisplayName", "mailoutName", "isBodyHtml", "important", "deletable",
                    "attachments", "additions")

    private val recipientsDataAdapter: JsonAdapter<RecipientsData> =
            moshi.adapter(RecipientsData::class.java, emptySet(), "recipientsData")

    /**
     * One String adapter serves body, subject, topic and senderDisplayName; the name argument only
     * labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "body")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "mailoutName")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null is read as null instead of failing
     * as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBodyHtml")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "attachments")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "additions")

    override fun fromJson(reader: JsonReader): MailoutPostRequestBody {
        // Every local starts null so that after the loop a null required field means its key never
        // arrived.
        var recipientsData: RecipientsData? = null
        var body: String? = null
        var subject: String? = null
        var topic: String? = null
        var senderDisplayName: String? = null
        var mailoutName: String? = null
        var isBodyHtml: Boolean? = null
        var important: Boolean? = null
        var deletable: Boolean? = null
        var attachments: List<String>? = null
        var additions: Map<String, String>? = null
        // Each set bit tells the constructor to use the default for an absent optional property
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys select -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails at once for required fields.
                0 -> recipientsData = recipientsDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recipientsData", "recipientsData", reader)
                1 -> body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                2 -> subject = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subject", "subject", reader)
                3 -> topic = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topic", "topic", reader)
                4 -> senderDisplayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("senderDisplayName", "senderDisplayName",
                                reader)
                5 -> {
                    mailoutName = nullableStringAdapter.fromJson(reader)
                    // The bit index matches the option index, so this clears bit 5 (0x20) and
                    // mailoutName keeps the parsed value, even an explicit null, instead of its
                    // default; options 6 to 10 clear bits 6 to 10 the same way, so a body with
                    // only mailoutName and attachments ends with bits 5 and 9 cleared.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isBodyHtml = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    important = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    deletable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    attachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the generated default-arguments constructor, meaning the
        // eleven properties followed by the Int mask and the marker, so any change to the class's
        // properties needs this list changed in step.
        val localConstructor: Constructor<MailoutPostRequestBody> = this.constructorRef
                ?: MailoutPostRequestBody::class.java.getDeclaredConstructor(
                        RecipientsData::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java, Map::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Required properties are checked only here, after the whole object is read, so an absent
        // one throws missingProperty; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                recipientsData
                        ?: throw Util.missingProperty("recipientsData", "recipientsData", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                subject ?: throw Util.missingProperty("subject", "subject", reader),
                topic ?: throw Util.missingProperty("topic", "topic", reader),
                senderDisplayName
                        ?: throw Util.missingProperty("senderDisplayName", "senderDisplayName",
                                reader),
                mailoutName,
                isBodyHtml,
                important,
                deletable,
                attachments,
                additions,
                mask0,
                null
        )
    }

    /**
     * Writes all eleven keys in a fixed order; a null optional value still goes to its adapter,
     * and the writer's serializeNulls setting decides whether the pair appears.
     */
    override fun toJson(writer: JsonWriter, value: MailoutPostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("recipientsData")
        recipientsDataAdapter.toJson(writer, value.recipientsData)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("topic")
        stringAdapter.toJson(writer, value.topic)
        writer.name("senderDisplayName")
        stringAdapter.toJson(writer, value.senderDisplayName)
        writer.name("mailoutName")
        nullableStringAdapter.toJson(writer, value.mailoutName)
        writer.name("isBodyHtml")
        nullableBooleanAdapter.toJson(writer, value.isBodyHtml)
        writer.name("important")
        nullableBooleanAdapter.toJson(writer, value.important)
        writer.name("deletable")
        nullableBooleanAdapter.toJson(writer, value.deletable)
        writer.name("attachments")
        nullableListOfStringAdapter.toJson(writer, value.attachments)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MailoutPostRequestBody").append(')')
    }
}
