/*
 * Converts NotificationsGetResponseBody to and from JSON with Moshi. The constructor takes one
 * delegate adapter per property type from the given Moshi. fromJson reads properties by name into
 * locals and rejects an explicit null on a required one. It records in a bit mask which optional
 * properties appeared, then builds the object through the class's default-arguments constructor,
 * which it finds by reflection and caches. toJson writes all thirteen properties in a fixed order.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class NotificationsGetResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationsGetResponseBody>() {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson rely on those positions, so reordering or inserting names changes which property
     * each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "level", "createdOn",
            "read", "origin", "validFrom", "expiresOn", "routing", "translations", "message", "title",
            "link", "additions")

    /**
     * Shared by id, origin and message, all of which reject null when read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val severityLevelAdapter: JsonAdapter<SeverityLevel> =
            moshi.adapter(SeverityLevel::class.java, emptySet(), "level")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdOn")

    /**
     * Uses the primitive boolean class, so read is decoded from a JSON true or false and can never
     * hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "read")

    /**
     * Same type as offsetDateTimeAdapter but typed nullable; shared by validFrom and expiresOn,
     * where JSON null is accepted.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "validFrom")

    private val nullableRoutingAdapter: JsonAdapter<Routing?> = moshi.adapter(Routing::class.java,
            emptySet(), "routing")

    /**
     * Because translations is typed Any, Moshi yields whatever the JSON holds, such as maps,
     * lists, strings, numbers, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "translations")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<NotificationsGetResponseBody>? = null

    override fun fromJson(reader: JsonReader): NotificationsGetResponseBody {
        var id: String? = null
        var level: SeverityLevel? = null
        var createdOn: OffsetDateTime? = null
        var read: Boolean? = null
        var origin: String? = null
        var validFrom: OffsetDateTime? = null
        var expiresOn: OffsetDateTime? = null
        var routing: Routing? = null
        var translations: Any? = null
        var message: String? = null
        var title: String? = null
        var link: String? = null
        var additions: Map<String, String>? = null
        // Starts with every bit set. Each optional property that appears clears the bit at its
        // constructor parameter index, and the constructor applies the default for every bit still
        // set. Example: validFrom is parameter 5, so 0xffffffdf clears bit 5 (value 32). If only
        // title appears among the optional properties, bit 10 alone is cleared and the other
        // optional properties get their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null on a required property fails here. A property that is
                    // absent altogether is caught later, when the constructor arguments are
                    // assembled.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    level = this.severityLevelAdapter.fromJson(reader)
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }
                2 -> {
                    createdOn = this.offsetDateTimeAdapter.fromJson(reader)
                    if (createdOn == null) {
                        throw Util.unexpectedNull("createdOn", "createdOn", reader)
                    }
                }
                3 -> {
                    read = this.booleanAdapter.fromJson(reader)
                    if (read == null) {
                        throw Util.unexpectedNull("read", "read", reader)
                    }
                }
                4 -> {
                    origin = this.stringAdapter.fromJson(reader)
                    if (origin == null) {
                        throw Util.unexpectedNull("origin", "origin", reader)
                    }
                }
                5 -> {
                    // An explicit null still clears the bit, so null is stored instead of the
                    // property's default value.
                    validFrom = this.nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    expiresOn = this.nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    routing = this.nullableRoutingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    translations = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // message is required, so it has no mask bit and a null here throws just like
                    // id.
                    message = this.stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                10 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    link = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    additions = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the synthetic constructor: the thirteen property types in
        // declaration order, then the Int mask and the DefaultConstructorMarker. Changing a
        // property type or its order in the class requires changing this list too.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val localConstructor = this.constructorRef ?: NotificationsGetResponseBody::class.java.getDeclaredConstructor(String::class.java, SeverityLevel::class.java, OffsetDateTime::class.java, Boolean::class.javaPrimitiveType, String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, Routing::class.java, Any::class.java, String::class.java, String::class.java, String::class.java, Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required properties missing from the JSON throw missingProperty only after the whole
      // object has been read. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          level ?: throw Util.missingProperty("level", "level", reader),
          createdOn ?: throw Util.missingProperty("createdOn", "createdOn", reader),
          read ?: throw Util.missingProperty("read", "read", reader),
          origin ?: throw Util.missingProperty("origin", "origin", reader),
          validFrom,
          expiresOn,
          routing,
          translations,
          message ?: throw Util.missingProperty("message", "message", reader),
          title,
          link,
          additions,
          mask0,
          null) // DefaultConstructorMarker
    }

    /**
     * A null value is rejected; callers needing null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NotificationsGetResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("level")
        this.severityLevelAdapter.toJson(writer, value.level)
        writer.name("createdOn")
        this.offsetDateTimeAdapter.toJson(writer, value.createdOn)
        writer.name("read")
        this.booleanAdapter.toJson(writer, value.read)
        writer.name("origin")
        this.stringAdapter.toJson(writer, value.origin)
        writer.name("validFrom")
        // Null optional properties go through the nullable adapters, so whether their names appear
        // in the output depends on the writer's serializeNulls setting.
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("expiresOn")
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.expiresOn)
        writer.name("routing")
        this.nullableRoutingAdapter.toJson(writer, value.routing)
        writer.name("translations")
        this.nullableAnyAdapter.toJson(writer, value.translations)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value.link)
        writer.name("additions")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * Only names this adapter for debugging; it includes no property values.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(NotificationsGetResponseBody)")
        } }
