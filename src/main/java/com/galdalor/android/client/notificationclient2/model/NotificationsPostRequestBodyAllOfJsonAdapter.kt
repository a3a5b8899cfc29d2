/*
 * Converts NotificationsPostRequestBodyAllOf objects to and from JSON objects with Moshi. fromJson
 * reads keys in any order into local variables, passes each value to a per-type adapter fetched
 * from the Moshi instance at construction, and records which optional keys appeared in a bit mask.
 * It then builds the object through a constructor found by reflection that takes that mask, so
 * optional keys that are absent fall back to the class's default values. toJson writes all nine
 * keys in a fixed order. The cached constructor is the only state kept between calls.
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

internal class NotificationsPostRequestBodyAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsPostRequestBodyAllOf>() {

    /**
     * Each name's position in this list is the case number selectName returns in fromJson, so
     * reordering it means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "targetGroup", "origin", "recipients",
        "legalEntities", "validFrom", "expiresOn", "routing", "translations")
    /**
     * level, targetGroup and origin use non-null adapters, and fromJson still rejects a null
     * result from them.
     */
    private val severityLevelAdapter: JsonAdapter<SeverityLevel> = moshi.adapter(SeverityLevel::class.java, emptySet(),
        "level")
    private val targetGroupAdapter: JsonAdapter<TargetGroup> = moshi.adapter(TargetGroup::class.java, emptySet(),
        "targetGroup")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "origin")
    private val nullableListOfRecipientAdapter: JsonAdapter<List<Recipient>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Recipient::class.java), emptySet(), "recipients")
    private val nullableListOfLegalEntityAdapter: JsonAdapter<List<LegalEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LegalEntity::class.java), emptySet(),
            "legalEntities")
    /**
     * One adapter serves both validFrom and expiresOn.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "validFrom")
    private val nullableRoutingAdapter: JsonAdapter<Routing?> =
        moshi.adapter(Routing::class.java, emptySet(), "routing")
    private val nullableMapOfStringLocaleSpecificPropertiesAdapter:
            JsonAdapter<Map<String, LocaleSpecificProperties>?> = moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, LocaleSpecificProperties::class.java),
                emptySet(), "translations")

    @Volatile
    private var constructorRef: Constructor<NotificationsPostRequestBodyAllOf>? = null

    override fun fromJson(reader: JsonReader): NotificationsPostRequestBodyAllOf {
        // All bits start set. Each optional key that is read clears bit n, where n is that
        // parameter's position, and a bit still set makes the constructor use that parameter's
        // default. Example: reading only recipients (bit 3) and routing (bit 7) clears 0x08 and
        // 0x80, leaving 0xffffff77.
        var mask = 0xffffffff.toInt()
        var level: SeverityLevel? = null
        var targetGroup: TargetGroup? = null
        var origin: String? = null
        var recipients: List<Recipient>? = null
        var legalEntities: List<LegalEntity>? = null
        var validFrom: OffsetDateTime? = null
        var expiresOn: OffsetDateTime? = null
        var routing: Routing? = null
        var translations: Map<String, LocaleSpecificProperties>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, which is
            // skipped along with its value. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails here at once, while an absent required
                    // key is only caught after endObject.
                    level = severityLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                        reader)
                }
                1 -> {
                    targetGroup = targetGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetGroup",
                        "targetGroup", reader)
                }
                2 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                }
                3 -> {
                    recipients = nullableListOfRecipientAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null replaces the default while a missing key keeps it.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    legalEntities = nullableListOfLegalEntityAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    expiresOn = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    routing = nullableRoutingAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    translations = nullableMapOfStringLocaleSpecificPropertiesAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the nine properties in declaration order, then the int mask and
        // Moshi's marker type. This list must change whenever the class's constructor does.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NotificationsPostRequestBodyAllOf> = this.constructorRef ?:
        NotificationsPostRequestBodyAllOf::class.java.getDeclaredConstructor(SeverityLevel::class.java,
            TargetGroup::class.java, String::class.java, List::class.java, List::class.java, OffsetDateTime::class.java,
            OffsetDateTime::class.java, Routing::class.java, Map::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The required values are checked here as the arguments are evaluated, in the order level,
        // targetGroup, origin, so the first missing one is the one reported. The trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            level ?: throw Util.missingProperty("level", "level", reader),
            targetGroup ?: throw Util.missingProperty("targetGroup", "targetGroup", reader),
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            recipients,
            legalEntities,
            validFrom,
            expiresOn,
            routing,
            translations,
            mask,
            null
        )
    }

    /**
     * Writes every property under its key in a fixed order, and hands null optional values to
     * their adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value: NotificationsPostRequestBodyAllOf?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        severityLevelAdapter.toJson(writer, value.level)
        writer.name("targetGroup")
        targetGroupAdapter.toJson(writer, value.targetGroup)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("recipients")
        nullableListOfRecipientAdapter.toJson(writer, value.recipients)
        writer.name("legalEntities")
        nullableListOfLegalEntityAdapter.toJson(writer, value.legalEntities)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("expiresOn")
        nullableOffsetDateTimeAdapter.toJson(writer, value.expiresOn)
        writer.name("routing")
        nullableRoutingAdapter.toJson(writer, value.routing)
        writer.name("translations")
        nullableMapOfStringLocaleSpecificPropertiesAdapter.toJson(writer, value.translations)
        writer.endObject()
    }

    /**
     * 55 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("NotificationsPostRequestBodyAllOf").append(')')
    }
}
