/*
 * Converts between JSON objects and MailoutGetResponseBody instances with Moshi. fromJson calls
 * readValues, which fills a 17-slot array: the sixteen properties plus a bitmask recording which
 * optional properties appeared. fromJson then rejects missing required values and builds the
 * object through a reflective constructor that takes that mask and a marker; the constructor is
 * looked up once and cached in constructorRef. toJson writes all sixteen properties in a fixed
 * order through the same delegate adapters. The order in options, the when branches, the array
 * slots and the constructor parameters must stay aligned.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Every delegate adapter is obtained from the given Moshi once, here; apart from the cached
 * constructor, an instance keeps no state between calls.
 */
class MailoutGetResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MailoutGetResponseBody>() {

    /**
     * An entry's position is what selectName returns, and it is also the property's slot in the
     * readValues array and its constructor parameter position. For example, "attachments" is at 8,
     * so reading it clears mask bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sender",
        "important",
        "deletable",
        "body",
        "totalRecipientsCount",
        "deliveredMessagesNumber",
        "readMessagesNumber",
        "isBodyHtml",
        "attachments",
        "id",
        "subject",
        "topic",
        "senderDisplayName",
        "initiationDate",
        "status",
        "mailoutName"
    )

    /**
     * The third argument only labels this lookup in Moshi's error messages if no adapter can be
     * found.
     */
    private val messageSenderAdapter: JsonAdapter<MessageSender> =
        moshi.adapter(MessageSender::class.java, emptySet(), "sender")

    /**
     * Shared by important and deletable; a JSON null read through it is rejected in readValues.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "important")

    /**
     * Despite its label, it is shared by body, id, subject and senderDisplayName, all of which
     * reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "body")

    /**
     * Shared by the three count properties; a JSON null is kept as null rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(),
            "totalRecipientsCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isBodyHtml")

    /**
     * Built as the parameterized type List<Metadata>, so each element goes through Metadata's own
     * adapter.
     */
    private val nullableListOfMetadataAdapter: JsonAdapter<List<Metadata>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Metadata::class.java),
            emptySet(), "attachments")

    private val topicAdapter: JsonAdapter<Topic> =
        moshi.adapter(Topic::class.java, emptySet(), "topic")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "initiationDate")

    private val mailoutStatusAdapter: JsonAdapter<MailoutStatus> =
        moshi.adapter(MailoutStatus::class.java, emptySet(), "status")

    /**
     * Same String type as stringAdapter but typed nullable, so a null mailoutName passes through
     * without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mailoutName")

    /**
     * Returns values in options order, with the mask at index 16. A required key that never
     * appears leaves its slot null, and fromJson reports it. If a key repeats, the later value
     * overwrites the earlier one.
     */
    private fun readValues(reader: JsonReader): Array<Any?> {
        var sender: MessageSender? = null
        var important: Boolean? = null
        var deletable: Boolean? = null
        var body: String? = null
        var totalRecipientsCount: Int? = null
        var deliveredMessagesNumber: Int? = null
        var readMessagesNumber: Int? = null
        var isBodyHtml: Boolean? = null
        var attachments: List<Metadata>? = null
        var id: String? = null
        var subject: String? = null
        var topic: Topic? = null
        var senderDisplayName: String? = null
        var initiationDate: OffsetDateTime? = null
        var status: MailoutStatus? = null
        var mailoutName: String? = null
        // A set bit tells the synthetic constructor to use the default for that parameter;
        // the bit is cleared for each optional property present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sender = messageSenderAdapter.fromJson(reader)
                    if (sender == null) {
                        // This catches only an explicit JSON null for a required property; an
                        // absent key is reported later in fromJson.
                        throw Util.unexpectedNull("sender", "sender",
                            reader)
                    }
                }
                1 -> {
                    important = booleanAdapter.fromJson(reader)
                    if (important == null) {
                        throw Util.unexpectedNull("important",
                            "important", reader)
                    }
                }
                2 -> {
                    deletable = booleanAdapter.fromJson(reader)
                    if (deletable == null) {
                        throw Util.unexpectedNull("deletable",
                            "deletable", reader)
                    }
                }
                3 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                4 -> {
                    totalRecipientsCount = nullableIntAdapter.fromJson(reader)
                    // Bit 4 matches constructor parameter 4. If only totalRecipientsCount and
                    // mailoutName appear, the mask ends as -1 with bits 4 and 15 cleared, giving
                    // 0xffff7fef. An explicit JSON null still clears the bit, so null is passed
                    // instead of the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    deliveredMessagesNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    readMessagesNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isBodyHtml = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    attachments = nullableListOfMetadataAdapter.fromJson(reader)
                    // Bit 8 is cleared for attachments, matching its parameter position 8.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                10 -> {
                    subject = stringAdapter.fromJson(reader)
                    if (subject == null) {
                        throw Util.unexpectedNull("subject", "subject",
                            reader)
                    }
                }
                11 -> {
                    topic = topicAdapter.fromJson(reader)
                    if (topic == null) {
                        throw Util.unexpectedNull("topic", "topic", reader)
                    }
                }
                12 -> {
                    senderDisplayName = stringAdapter.fromJson(reader)
                    if (senderDisplayName == null) {
                        throw Util.unexpectedNull("senderDisplayName",
                            "senderDisplayName", reader)
                    }
                }
                13 -> {
                    initiationDate = offsetDateTimeAdapter.fromJson(reader)
                    if (initiationDate == null) {
                        throw Util.unexpectedNull("initiationDate",
                            "initiationDate", reader)
                    }
                }
                14 -> {
                    status = mailoutStatusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                15 -> {
                    mailoutName = nullableStringAdapter.fromJson(reader)
                    // Bit 15 belongs to mailoutName, the last property parameter. Bits for
                    // required properties are never cleared.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // An unmatched name is not consumed by selectName, so the name and then its
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This order must match the parameter list passed to getDeclaredConstructor, with the mask
        // last, boxed as Int.
        return arrayOf(
            sender,
            important,
            deletable,
            body,
            totalRecipientsCount,
            deliveredMessagesNumber,
            readMessagesNumber,
            isBodyHtml,
            attachments,
            id,
            subject,
            topic,
            senderDisplayName,
            initiationDate,
            status,
            mailoutName,
            mask0
        )
    }

    /**
     * Volatile so that a constructor stored by one thread is seen by others. Two threads racing on
     * first use each perform the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MailoutGetResponseBody>? = null

    override fun toString(): String =
        buildString(44) {
            // The capacity of 44 equals the exact length of the text built here.
            append("GeneratedJsonAdapter(").append("MailoutGetResponseBody").append(')')
        }

    /**
     * The first call looks up the constructor after reading. Later calls reuse the cached
     * reference. Both paths then share the same required-property checks and construction.
     */
    override fun fromJson(reader: JsonReader): MailoutGetResponseBody {
        var constructorRef = this.constructorRef
        val localConstructor: Constructor<MailoutGetResponseBody>
        val values: Array<Any?>
        @Suppress("ImplicitThis")
        if (constructorRef == null) {
            // Values are read before the reflective lookup, so malformed JSON fails before any
            // reflection happens on first use.
            values = readValues(reader)
            // Required flags use the primitive boolean type, while optional counts and isBodyHtml
            // use boxed types. MutableList::class.java resolves to java.util.List. The trailing
            // int and marker select the constructor that applies defaults according to the mask.
            constructorRef = MailoutGetResponseBody::class.java.getDeclaredConstructor(
                MessageSender::class.java,
                Boolean::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                Topic::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                MailoutStatus::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Stored only after a successful lookup, so a failed lookup is retried on the next
            // call.
            this.constructorRef = constructorRef
            localConstructor = constructorRef
        } else {
            localConstructor = constructorRef
            values = readValues(reader)
        }
        // A null slot here can only mean the key never appeared, because explicit nulls for
        // required properties already threw in readValues.
        if (values[0] == null) {
            throw Util.missingProperty("sender", "sender", reader)
        }
        if (values[1] == null) {
            throw Util.missingProperty("important", "important", reader)
        }
        if (values[2] == null) {
            throw Util.missingProperty("deletable", "deletable", reader)
        }
        if (values[3] == null) {
            throw Util.missingProperty("body", "body", reader)
        }
        if (values[9] == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (values[10] == null) {
            throw Util.missingProperty("subject", "subject", reader)
        }
        if (values[11] == null) {
            throw Util.missingProperty("topic", "topic", reader)
        }
        if (values[12] == null) {
            throw Util.missingProperty("senderDisplayName",
                "senderDisplayName", reader)
        }
        if (values[13] == null) {
            throw Util.missingProperty("initiationDate", "initiationDate", reader)
        }
        if (values[14] == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        // values[16] supplies the mask, and the final null fills the marker parameter.
        return localConstructor.newInstance(
            values[0],
            values[1],
            values[2],
            values[3],
            values[4],
            values[5],
            values[6],
            values[7],
            values[8],
            values[9],
            values[10],
            values[11],
            values[12],
            values[13],
            values[14],
            values[15],
            values[16],
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MailoutGetResponseBody?) {
        // A null value is refused outright; writing a JSON null requires wrapping this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order, whether or not its value was a default when
        // the object was read.
        writer.beginObject()
        writer.name("sender")
        messageSenderAdapter.toJson(writer, value.sender)
        writer.name("important")
        booleanAdapter.toJson(writer, value.important)
        writer.name("deletable")
        booleanAdapter.toJson(writer, value.deletable)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("totalRecipientsCount")
        // Whether a null optional is emitted as null or dropped together with its name depends on
        // the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.totalRecipientsCount)
        writer.name("deliveredMessagesNumber")
        nullableIntAdapter.toJson(writer, value.deliveredMessagesNumber)
        writer.name("readMessagesNumber")
        nullableIntAdapter.toJson(writer, value.readMessagesNumber)
        writer.name("isBodyHtml")
        nullableBooleanAdapter.toJson(writer, value.isBodyHtml)
        writer.name("attachments")
        nullableListOfMetadataAdapter.toJson(writer, value.attachments)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.name("senderDisplayName")
        stringAdapter.toJson(writer, value.senderDisplayName)
        writer.name("initiationDate")
        offsetDateTimeAdapter.toJson(writer, value.initiationDate)
        writer.name("status")
        mailoutStatusAdapter.toJson(writer, value.status)
        writer.name("mailoutName")
        nullableStringAdapter.toJson(writer, value.mailoutName)
        writer.endObject()
    }
}
