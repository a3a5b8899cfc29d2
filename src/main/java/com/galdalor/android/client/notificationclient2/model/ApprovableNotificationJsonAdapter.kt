/*
 * Converts ApprovableNotification to and from a JSON object with thirteen named fields, using one
 * Moshi adapter per field type. Reading matches each name against the options table, keeps the
 * value in a local, and records in a bit mask which optional fields were present. It then calls
 * ApprovableNotification's constructor that takes the field values plus an int mask and a marker;
 * that constructor is found by reflection once and cached in constructorRef. message, level,
 * targetGroup and origin must be present and non-null, while the other nine may be absent or null.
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

class ApprovableNotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApprovableNotification>() {
    /**
     * selectName returns the position of the current name in this list, and fromJson's when
     * branches are keyed to those positions, so reordering or inserting names here changes which
     * local each value lands in; for example, "title" is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "level", "targetGroup", "origin", "title",
            "link", "additions", "recipients", "legalEntities", "validFrom", "expiresOn", "routing", "translations")

    /**
     * Shared by message and origin; its fromJson returns null for a JSON null, which fromJson
     * turns into an unexpectedNull error for these required fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val severityLevelAdapter: JsonAdapter<SeverityLevel> =
            moshi.adapter(SeverityLevel::class.java, emptySet(), "level")

    private val targetGroupAdapter: JsonAdapter<TargetGroup> =
            moshi.adapter(TargetGroup::class.java, emptySet(), "targetGroup")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    private val nullableListOfRecipientAdapter: JsonAdapter<List<Recipient>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Recipient::class.java),
            emptySet(), "recipients")

    private val nullableListOfLegalEntityAdapter: JsonAdapter<List<LegalEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LegalEntity::class.java),
            emptySet(), "legalEntities")

    /**
     * Shared by validFrom and expiresOn. Moshi has no built-in adapter for java.time types, so the
     * Moshi passed in must supply one for OffsetDateTime, or this lookup fails when the adapter is
     * created.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "validFrom")

    private val nullableRoutingAdapter: JsonAdapter<Routing?> =
            moshi.adapter(Routing::class.java, emptySet(), "routing")

    private val nullableMapOfStringLocaleSpecificPropertiesAdapter:
            JsonAdapter<Map<String, LocaleSpecificProperties>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    LocaleSpecificProperties::class.java), emptySet(), "translations")

    /**
     * Holds the reflected constructor after the first fromJson call. If two first calls race, each
     * looks it up and either result is stored, and nothing depends on which one wins.
     */
    @Volatile
    private var constructorRef: Constructor<ApprovableNotification>? = null

    override fun fromJson(reader: JsonReader): ApprovableNotification {
        var message: String? = null
        var level: SeverityLevel? = null
        var targetGroup: TargetGroup? = null
        var origin: String? = null
        var title: String? = null
        var link: String? = null
        var additions: Map<String, String>? = null
        var recipients: List<Recipient>? = null
        var legalEntities: List<LegalEntity>? = null
        var validFrom: OffsetDateTime? = null
        var expiresOn: OffsetDateTime? = null
        var routing: Routing? = null
        var translations: Map<String, LocaleSpecificProperties>? = null
        // Starts as all ones, and each optional field that is found clears the bit at its
        // constructor position. A bit that is still set makes the mask-taking constructor use that
        // parameter's default, so absent fields get defaults while present ones keep what was
        // read, explicit nulls included.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required field fails here; a field that is simply
                    // absent is caught after the loop by missingProperty.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                }
                1 -> {
                    level = severityLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                            "level", reader)
                }
                2 -> {
                    targetGroup = targetGroupAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("targetGroup", "targetGroup", reader)
                }
                3 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                            "origin", reader)
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 (value 16): -1 and 0xffffffef gives -17, so title is passed as
                    // read, even when null, instead of its default.
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                7 -> {
                    recipients = nullableListOfRecipientAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                8 -> {
                    legalEntities = nullableListOfLegalEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }
                9 ->{
                    validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }
                10 -> {
                    expiresOn = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }
                11 -> {
                    routing = nullableRoutingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ffL.toInt()
                }
                12 -> {
                    translations = nullableMapOfStringLocaleSpecificPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefffL.toInt()
                }
            }
        }
        reader.endObject()
        // The types must match ApprovableNotification's constructor exactly: the thirteen field
        // types in order, with erased Map and List classes, then the int mask and Moshi's marker
        // class. Otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ApprovableNotification> = this.constructorRef
                ?: ApprovableNotification::class.java.getDeclaredConstructor(String::class.java,
                        SeverityLevel::class.java, TargetGroup::class.java, String::class.java, String::class.java,
                        String::class.java,  Map::class.java, List::class.java,
                        List::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, Routing::class.java,
                        Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Required fields are checked in argument order, so if several are missing only the first
        // one, starting with message, is reported; the trailing null fills the marker parameter.
        return localConstructor.newInstance(message ?: throw Util.missingProperty("message",
                "message", reader), level ?: throw Util.missingProperty("level", "level", reader), targetGroup
                ?: throw Util.missingProperty("targetGroup"
                , "targetGroup", reader), origin ?: throw Util.missingProperty("origin", "origin",
                reader), title, link, additions, recipients, legalEntities,
                validFrom, expiresOn, routing, translations, mask0,  /* DefaultConstructorMarker */
                null)
    }

    /**
     * Writes every name in the same order as options, nullable fields included; whether a null
     * field appears as a JSON null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ApprovableNotification?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("level")
        severityLevelAdapter.toJson(writer, value.level)
        writer.name("targetGroup")
        targetGroupAdapter.toJson(writer, value.targetGroup)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApprovableNotification)"
    }
}
