/*
 * Converts NotificationsStreamGetResponseBody to and from JSON objects with Moshi. The field
 * adapters are fetched once from the Moshi instance when the adapter is built. fromJson reads each
 * name by its position in options and holds its value in a local. A bit mask records which
 * optional keys were seen, and the object is then built through the Kotlin defaults constructor,
 * which is found by reflection on first use and cached. toJson writes all twelve properties in a
 * fixed order with the same field adapters.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * A `JsonAdapter` for [NotificationsStreamGetResponseBody].
 *
 * This adapter is used by Moshi to convert [NotificationsStreamGetResponseBody] objects to and from JSON.
 */
public class NotificationsStreamGetResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationsStreamGetResponseBody>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match on, so adding or reordering a name means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "level",
        "createdOn",
        "validFrom",
        "expiresOn",
        "origin",
        "routing",
        "translations",
        "message",
        "title",
        "link",
        "additions",
    )

    /**
     * Shared by the required id and message; a JSON null for either is rejected in fromJson, not
     * by this adapter.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    private val severityLevelAdapter = moshi.adapter<SeverityLevel>(
        SeverityLevel::class.java,
        emptySet(),
        "level",
    )

    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(
        OffsetDateTime::class.java,
        emptySet(),
        "createdOn",
    )

    /**
     * Serves both validFrom and expiresOn; the field name passed last only labels errors raised
     * while looking up the adapter.
     */
    private val nullableOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(
        OffsetDateTime::class.java,
        emptySet(),
        "validFrom",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "origin",
    )

    private val nullableRoutingAdapter = moshi.adapter<Routing?>(
        Routing::class.java,
        emptySet(),
        "routing",
    )

    private val nullableAnyAdapter = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "translations",
    )

    /**
     * Requests the adapter for java.util.Map of String to String, the same erased type the
     * constructor lookup in fromJson gives for additions.
     */
    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "additions",
    )

    @Volatile
    private var constructorRef: Constructor<NotificationsStreamGetResponseBody>? = null

    /**
     * Capacity 56 is the exact length of the built text.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("NotificationsStreamGetResponseBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): NotificationsStreamGetResponseBody {
        var id: String? = null
        var level: SeverityLevel? = null
        var createdOn: OffsetDateTime? = null
        var validFrom: OffsetDateTime? = null
        var expiresOn: OffsetDateTime? = null
        var origin: String? = null
        var routing: Routing? = null
        var translations: Any? = null
        var message: String? = null
        var title: String? = null
        var link: String? = null
        var additions: Map<String, String?>? = null
        // Bit n stands for constructor parameter n, and a set bit makes the defaults constructor
        // use that parameter's declared default. Starting at -1 sets every bit, and each optional
        // branch clears its own bit, so a key present in the JSON, even with a null value,
        // overrides the default while an absent key keeps it.
        var mask0 = -1

        reader.beginObject()
        // selectName gives the index of a known name in options, or -1 otherwise; when a name
        // repeats, the later value replaces the earlier one.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                // Required properties throw at once on a JSON null, naming the property and the
                // reader path.
                id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )
            }

            1 -> {
                level = severityLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "level",
                    "level",
                    reader,
                )
            }

            2 -> {
                createdOn = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdOn",
                    "createdOn",
                    reader,
                )
            }

            3 -> {
                validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                // validFrom is parameter 3, so 0xfffffff7 clears bit 3 (value 8); expiresOn at 4
                // clears 16, origin at 5 clears 32, and so on.
                mask0 = mask0 and 0xfffffff7.toInt()
            }

            4 -> {
                expiresOn = nullableOffsetDateTimeAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }

            5 -> {
                origin = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }

            6 -> {
                routing = nullableRoutingAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffbf.toInt()
            }

            7 -> {
                translations = nullableAnyAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffff7f.toInt()
            }

            // No bit is cleared here; a missing message is caught after the loop instead, before
            // the constructor runs.
            8 -> {
                message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader,
                )
            }

            9 -> {
                title = nullableStringAdapter.fromJson(reader)
                // title is parameter 9, so 0xfffffdff clears bit 9 (value 512) and leaves bit 8,
                // which belongs to message, untouched.
                mask0 = mask0 and 0xfffffdff.toInt()
            }

            10 -> {
                link = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffbff.toInt()
            }

            11 -> {
                additions = nullableMapOfStringStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffff7ff.toInt()
            }

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping the value as well as the name leaves the reader at the next name.
                reader.skipValue()
            }
        }
        // After the object ends, the lookup below matches the defaults constructor by its erased
        // parameter types: the twelve properties in declaration order, then the int mask and the
        // marker class.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: NotificationsStreamGetResponseBody::class.java.getDeclaredConstructor(
            String::class.java,
            SeverityLevel::class.java,
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            Routing::class.java,
            Any::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            MutableMap::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // A required property's absence is only known once the whole object is read, so it throws
        // a missing-property error here. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            createdOn ?: throw Util.missingProperty("createdOn", "createdOn", reader),
            validFrom,
            expiresOn,
            origin,
            routing,
            translations,
            message ?: throw Util.missingProperty("message", "message", reader),
            title,
            link,
            additions,
            mask0,
            /*DefaultConstructorMarker*/null
        )
    }

    public override fun toJson(writer: JsonWriter, value: NotificationsStreamGetResponseBody?) {
        // Unlike the field adapters, this adapter does not accept null itself.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including null ones; whether a null one shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("level")
        severityLevelAdapter.toJson(writer, value.level)
        writer.name("createdOn")
        offsetDateTimeAdapter.toJson(writer, value.createdOn)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("expiresOn")
        nullableOffsetDateTimeAdapter.toJson(writer, value.expiresOn)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value.origin)
        writer.name("routing")
        nullableRoutingAdapter.toJson(writer, value.routing)
        writer.name("translations")
        nullableAnyAdapter.toJson(writer, value.translations)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
