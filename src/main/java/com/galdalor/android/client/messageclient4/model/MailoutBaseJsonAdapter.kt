/*
 * Converts between JSON objects and MailoutBase instances, reading and writing the seven keys
 * listed in options. fromJson collects each field into a local variable, then builds the object
 * through a reflective constructor that also takes a bit mask marking which defaulted parameters
 * were supplied. toJson writes every property in a fixed order, delegating each value to a
 * per-type adapter obtained from the Moshi instance at construction time. The only mutable state
 * is the cached constructor, which fromJson fills on first use.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

internal class MailoutBaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MailoutBase>() {

    /**
     * selectName returns the position of a key in this list, so the numbered branches in fromJson
     * must follow this exact order: 0 for id through 6 for mailoutName.
     */
    private val options = JsonReader.Options.of(
        "id",
        "subject",
        "topic",
        "senderDisplayName",
        "initiationDate",
        "status",
        "mailoutName",
    )
    /**
     * Shared by id, subject and senderDisplayName; a JSON null read through it is rejected in
     * fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    private val topicAdapter = moshi.adapter<Topic>(
        Topic::class.java,
        emptySet(),
        "topic",
    )

    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(
        OffsetDateTime::class.java,
        emptySet(),
        "initiationDate",
    )

    private val mailoutStatusAdapter = moshi.adapter<MailoutStatus>(
        MailoutStatus::class.java,
        emptySet(),
        "status",
    )

    /**
     * Kept apart from stringAdapter because mailoutName is the one field where a JSON null is
     * accepted.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "mailoutName",
    )

    /**
     * Reused across calls so the reflective lookup happens only once in the usual case; concurrent
     * first calls may each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<MailoutBase>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MailoutBase" + ")"
    }

    override fun fromJson(reader: JsonReader): MailoutBase {
        var id: String? = null
        var subject: String? = null
        var topic: Topic? = null
        var senderDisplayName: String? = null
        var initiationDate: OffsetDateTime? = null
        var status: MailoutStatus? = null
        var mailoutName: String? = null
        // All bits set means every defaulted parameter falls back to its default; only bit 6
        // (0x40), for mailoutName, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are ignored, so extra server fields do not fail parsing.
                    reader.skipValue()
                }

                0 -> {
                    // A present key with a JSON null throws unexpectedNull here, while an absent
                    // key is caught later by missingProperty; a repeated key keeps its last value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                1 -> {
                    subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subject",
                        "subject",
                        reader,
                    )
                }

                2 -> {
                    topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic",
                        "topic",
                        reader,
                    )
                }

                3 -> {
                    senderDisplayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "senderDisplayName",
                            "senderDisplayName",
                            reader,
                        )
                }

                4 -> {
                    initiationDate = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "initiationDate",
                            "initiationDate",
                            reader,
                        )
                }

                5 -> {
                    status = mailoutStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                }

                6 -> {
                    mailoutName = nullableStringAdapter.fromJson(reader)
                    // Null is not checked here, as it is allowed
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // Kotlin's default-arguments constructor takes the normal parameters plus an Int mask and
        // a marker, which is why the parameter list ends with Int and DEFAULT_CONSTRUCTOR_MARKER.
        val localConstructor = constructorRef ?: MailoutBase::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Topic::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            MailoutStatus::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Required fields still null here were never present in the object, so this is where
        // missing keys are reported.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            subject ?: throw Util.missingProperty("subject", "subject", reader),
            topic ?: throw Util.missingProperty("topic", "topic", reader),
            senderDisplayName
                ?: throw Util.missingProperty("senderDisplayName", "senderDisplayName", reader),
            initiationDate
                ?: throw Util.missingProperty("initiationDate", "initiationDate", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            mailoutName,
            mask0,
            null,
        )
    }

    /**
     * A null value is not written as JSON null; callers must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MailoutBase?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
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
        // A null mailoutName is written as null, which JsonWriter drops unless serializeNulls is
        // enabled.
        nullableStringAdapter.toJson(writer, value.mailoutName)
        writer.endObject()
    }
}
