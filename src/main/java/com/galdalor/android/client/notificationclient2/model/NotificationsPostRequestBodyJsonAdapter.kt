/*
 * Converts NotificationsPostRequestBody objects to and from JSON objects with Moshi, covering four
 * required keys and nine optional ones. fromJson collects values into local variables while the
 * reader walks the object, marks each optional key it sees by clearing a bit in an int mask, and
 * then checks the required values. It then builds the object through a cached reflective
 * constructor that takes the mask, so unseen optional keys get the class defaults. toJson does the
 * reverse and emits all thirteen keys in a fixed order, each through its type's adapter.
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

internal class NotificationsPostRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<NotificationsPostRequestBody>() {

    /**
     * The case numbers in fromJson are these positions: message is 0 and translations is 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "level", "targetGroup", "origin", "title",
        "link", "additions", "recipients", "legalEntities", "validFrom", "expiresOn", "routing", "translations")
    /**
     * This adapter reads both message and origin.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")
    private val severityLevelAdapter: JsonAdapter<SeverityLevel> = moshi.adapter(SeverityLevel::class.java, emptySet(),
        "level")
    private val targetGroupAdapter: JsonAdapter<TargetGroup> = moshi.adapter(TargetGroup::class.java, emptySet(),
        "targetGroup")
    /**
     * This adapter reads both title and link, and it may yield null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
            "additions")
    private val nullableListOfRecipientAdapter: JsonAdapter<List<Recipient>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Recipient::class.java), emptySet(), "recipients")
    private val nullableListOfLegalEntityAdapter: JsonAdapter<List<LegalEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LegalEntity::class.java), emptySet(),
            "legalEntities")
    /**
     * validFrom and expiresOn share this adapter.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "validFrom")
    private val nullableRoutingAdapter: JsonAdapter<Routing?> =
        moshi.adapter(Routing::class.java, emptySet(), "routing")
    private val nullableMapOfStringLocaleSpecificPropertiesAdapter:
            JsonAdapter<Map<String, LocaleSpecificProperties>?> = moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, LocaleSpecificProperties::class.java),
                emptySet(), "translations")

    /**
     * Lazily set on the first fromJson call and reused afterwards. Concurrent first calls may each
     * look up the constructor, and the last write wins with an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsPostRequestBody>? = null

    override fun fromJson(reader: JsonReader): NotificationsPostRequestBody {
        // A set bit means the constructor should apply that parameter's default. Bits 0 to 3 (the
        // required values) are never cleared, and optional keys clear bits 4 to 12. Example: a
        // body with only title (0x10) and translations (0x1000) ends with mask 0xffffefef.
        var mask = 0xffffffff.toInt()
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
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped name and value together. If a key repeats, the last
            // value read is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value for message is rejected immediately with the JSON path,
                    // separately from the absent-key check done at construction time.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                }
                1 -> {
                    level = severityLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                        reader)
                }
                2 -> {
                    targetGroup = targetGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetGroup",
                        "targetGroup", reader)
                }
                3 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit even for an explicit JSON null passes null to the
                    // constructor instead of title's default.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    recipients = nullableListOfRecipientAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    legalEntities = nullableListOfLegalEntityAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    expiresOn = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    routing = nullableRoutingAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    translations = nullableMapOfStringLocaleSpecificPropertiesAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types follow the thirteen properties, then the mask and Moshi's marker
        // class. If they drift from the real constructor, getDeclaredConstructor throws on the
        // first parse.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NotificationsPostRequestBody> = this.constructorRef ?:
        NotificationsPostRequestBody::class.java.getDeclaredConstructor(String::class.java, SeverityLevel::class.java,
            TargetGroup::class.java, String::class.java, String::class.java, String::class.java, Map::class.java,
            List::class.java, List::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
            Routing::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Missing required keys are reported here, checked in argument order message, level,
        // targetGroup, origin, after the whole object has been consumed. The last argument is the
        // null marker.
        return localConstructor.newInstance(
            message ?: throw Util.missingProperty("message", "message", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            targetGroup ?: throw Util.missingProperty("targetGroup", "targetGroup", reader),
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            title,
            link,
            additions,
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
     * Rejects a null value outright, and otherwise always writes all thirteen names, passing any
     * null optional properties to their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value: NotificationsPostRequestBody?) {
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

    /**
     * The capacity of 50 matches the resulting string's length exactly.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("NotificationsPostRequestBody").append(')')
    }
}
