/*
 * An immutable-field notification model that Moshi maps to and from JSON and that Android passes
 * between components as a Parcelable. A mutable Builder collects the fields, and build() requires
 * message, level, targetGroup and origin. writeToParcel and Creator.createFromParcel must stay in
 * lockstep: each nullable collection or object is preceded by a 1/0 presence int, collections also
 * carry their size, and the reader consumes values in exactly the written order. equals, hashCode
 * and toString all cover the same thirteen properties.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime
import java.util.Objects

/**
 * ApprovableNotification object model
 *
 * @param message The message of the notification.
 * @param level The severity level of the notification.
 * @param targetGroup The target group of the notification.
 * @param origin The origin of the notification.
 * @param title The title of the notification.
 * @param link A link attached to the notification.
 * @param additions A map of additions.
 * @param recipients A list of recipients.
 * @param legalEntities A list of legal entities.
 * @param validFrom An optional start time.
 * @param expiresOn An optional expiration time.
 * @param routing An optional routing object.
 * @param translations Locale specific properties, keyed by locale.
 */

@JsonClass(generateAdapter = true)
public class ApprovableNotification(
    @Json(name = "message")
    val message: String,
    @Json(name = "level")
    val level: SeverityLevel,
    @Json(name = "targetGroup")
    val targetGroup: TargetGroup,
    @Json(name = "origin")
    val origin: String,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
    @Json(name = "recipients")
    val recipients: List<Recipient>? = null,
    @Json(name = "legalEntities")
    val legalEntities: List<LegalEntity>? = null,
    @Json(name = "validFrom")
    val validFrom: OffsetDateTime? = null,
    @Json(name = "expiresOn")
    val expiresOn: OffsetDateTime? = null,
    @Json(name = "routing")
    val routing: Routing? = null,
    @Json(name = "translations")
    val translations: Map<String, LocaleSpecificProperties>? = null
) : Parcelable {

    /**
     * Mutable accumulator whose fields all start as null. Each setX returns the builder for
     * chaining, while the matching assignX returns Unit and accepts null, so a value set earlier
     * can be cleared again.
     */
    public class Builder {

        /**
         * The first four fields are stored as nullable here but are required by build(), which
         * throws if any is still null.
         */
        private var message: String? = null
        private var level: SeverityLevel? = null
        private var targetGroup: TargetGroup? = null
        private var origin: String? = null
        private var title: String? = null
        private var link: String? = null
        private var additions: Map<String, String>? = null
        private var recipients: List<Recipient>? = null
        private var legalEntities: List<LegalEntity>? = null
        private var validFrom: OffsetDateTime? = null
        private var expiresOn: OffsetDateTime? = null
        private var routing: Routing? = null
        private var translations: Map<String, LocaleSpecificProperties>? = null

        public fun getMessage(): String? = message

        public fun getLevel(): SeverityLevel? = level

        public fun getTargetGroup(): TargetGroup? = targetGroup

        public fun getOrigin(): String? = origin

        public fun getTitle(): String? = title

        public fun getLink(): String? = link

        public fun getAdditions(): Map<String, String>? = additions

        public fun getRecipients(): List<Recipient>? = recipients

        public fun getLegalEntities(): List<LegalEntity>? = legalEntities

        public fun getValidFrom(): OffsetDateTime? = validFrom

        public fun getExpiresOn(): OffsetDateTime? = expiresOn

        public fun getRouting(): Routing? = routing

        public fun getTranslations(): Map<String, LocaleSpecificProperties>? = translations

        /**
         * setMessage takes a non-null String yet delegates to assignMessage, which accepts null;
         * setLevel, setTargetGroup and setOrigin follow the same pattern, so assignMessage(null)
         * is the only way to unset a required field.
         */
        public fun setMessage(message: String): Builder = apply { assignMessage(message) }

        public fun assignMessage(message: String?) {
            this.message = message
        }

        public fun setLevel(level: SeverityLevel): Builder = apply { assignLevel(level) }

        public fun assignLevel(level: SeverityLevel?) {
            this.level = level
        }

        public fun setTargetGroup(targetGroup: TargetGroup): Builder =
            apply { assignTargetGroup(targetGroup) }

        public fun assignTargetGroup(targetGroup: TargetGroup?) {
            this.targetGroup = targetGroup
        }

        public fun setOrigin(origin: String): Builder = apply { assignOrigin(origin) }

        public fun assignOrigin(origin: String?) {
            this.origin = origin
        }

        /**
         * For the optional fields both the setter and assign accept null, so passing null removes
         * a previously set value.
         */
        public fun setTitle(title: String?): Builder = apply { assignTitle(title) }

        public fun assignTitle(title: String?) {
            this.title = title
        }

        public fun setLink(link: String?): Builder = apply { assignLink(link) }

        public fun assignLink(link: String?) {
            this.link = link
        }

        public fun setAdditions(additions: Map<String, String>?): Builder =
            apply { assignAdditions(additions) }

        public fun assignAdditions(additions: Map<String, String>?) {
            this.additions = additions
        }

        public fun setRecipients(recipients: List<Recipient>?): Builder =
            apply { assignRecipients(recipients) }

        public fun assignRecipients(recipients: List<Recipient>?) {
            this.recipients = recipients
        }

        public fun setLegalEntities(legalEntities: List<LegalEntity>?): Builder =
            apply { assignLegalEntities(legalEntities) }

        public fun assignLegalEntities(legalEntities: List<LegalEntity>?) {
            this.legalEntities = legalEntities
        }

        public fun setValidFrom(validFrom: OffsetDateTime?): Builder =
            apply { assignValidFrom(validFrom) }

        public fun assignValidFrom(validFrom: OffsetDateTime?) {
            this.validFrom = validFrom
        }

        public fun setExpiresOn(expiresOn: OffsetDateTime?): Builder =
            apply { assignExpiresOn(expiresOn) }

        public fun assignExpiresOn(expiresOn: OffsetDateTime?) {
            this.expiresOn = expiresOn
        }

        public fun setRouting(routing: Routing?): Builder = apply { assignRouting(routing) }

        public fun assignRouting(routing: Routing?) {
            this.routing = routing
        }

        public fun setTranslations(translations: Map<String, LocaleSpecificProperties>?): Builder =
            apply { assignTranslations(translations) }

        public fun assignTranslations(translations: Map<String, LocaleSpecificProperties>?) {
            this.translations = translations
        }

        /**
         * The !! on message, level, targetGroup and origin throws NullPointerException when any is
         * unset. The builder keeps its state afterwards, and maps and lists are passed by
         * reference, so repeated builds share the same collection instances.
         */
        public fun build(): ApprovableNotification {
            return ApprovableNotification(
                message!!,
                level!!,
                targetGroup!!,
                origin!!,
                title,
                link,
                additions,
                recipients,
                legalEntities,
                validFrom,
                expiresOn,
                routing,
                translations
            )
        }
    }

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all thirteen properties. Map equality ignores entry order, while list equality
     * depends on it. OffsetDateTime equality also compares the offset, so the same instant at two
     * different offsets is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ApprovableNotification) {
            return (this.message == other.message &&
                    this.level == other.level &&
                    this.targetGroup == other.targetGroup &&
                    this.origin == other.origin &&
                    this.title == other.title &&
                    this.link == other.link &&
                    this.additions == other.additions &&
                    this.recipients == other.recipients &&
                    this.legalEntities == other.legalEntities &&
                    this.validFrom == other.validFrom &&
                    this.expiresOn == other.expiresOn &&
                    this.routing == other.routing &&
                    this.translations == other.translations)
        }
        // Any other type, including null, is unequal.
        return false
    }

    /**
     * Uses exactly the fields checked by equals, so equal objects get equal hashes; Objects.hash
     * accepts null elements.
     */
    override fun hashCode(): Int = Objects.hash(
        message,
        level,
        targetGroup,
        origin,
        title,
        link,
        additions,
        recipients,
        legalEntities,
        validFrom,
        expiresOn,
        routing,
        translations
    )

    /**
     * Prints every property, including message, recipients and additions; null values appear as
     * "null".
     */
    override fun toString(): String = StringBuilder("ApprovableNotification(").apply {
        append("message=$message")
        append(",level=$level")
        append(",targetGroup=$targetGroup")
        append(",origin=$origin")
        append(",title=$title")
        append(",link=$link")
        append(",additions=$additions")
        append(",recipients=$recipients")
        append(",legalEntities=$legalEntities")
        append(",validFrom=$validFrom")
        append(",expiresOn=$expiresOn")
        append(",routing=$routing")
        append(",translations=$translations")
        append(')')
    }.toString()

    /**
     * The write order here is a contract with createFromParcel. Changing, adding or reordering a
     * step on one side only misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Enums are written by constant name and read back with valueOf, so renaming a constant
        // makes older parcels fail to read.
        parcel.writeString(level.name)
        parcel.writeString(targetGroup.name)
        parcel.writeString(origin)
        parcel.writeString(title)
        parcel.writeString(link)
        // Layout is presence flag, size, then key/value pairs. For example, {"a":"x"} writes 1, 1,
        // "a", "x", and null writes only 0. An empty map writes 1, 0, so empty and null stay
        // distinct.
        if (additions != null) {
            parcel.writeInt(1)
            parcel.writeInt(additions.size)
            additions.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } else {
            parcel.writeInt(0)
        }
        if (recipients != null) {
            parcel.writeInt(1)
            parcel.writeInt(recipients.size)
            // Each element writes its own fields with flags 0. The reader rebuilds elements
            // through the element type's CREATOR.
            recipients.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (legalEntities != null) {
            parcel.writeInt(1)
            parcel.writeInt(legalEntities.size)
            legalEntities.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        // Null is allowed here; the reader casts the deserialized object back to OffsetDateTime?.
        parcel.writeSerializable(validFrom)
        parcel.writeSerializable(expiresOn)
        // A single object has a presence flag but no size.
        if (routing != null) {
            parcel.writeInt(1)
            routing.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Each entry writes its locale key string first, then the LocaleSpecificProperties body.
        if (translations != null) {
            parcel.writeInt(1)
            parcel.writeInt(translations.size)
            translations.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Reads values in the same order writeToParcel wrote them. The !! on the four required strings
     * throws if the parcel holds null there.
     */
    public class Creator : Parcelable.Creator<ApprovableNotification> {
        override fun createFromParcel(parcel: Parcel): ApprovableNotification {
            return ApprovableNotification(
                message = parcel.readString()!!,
                level = SeverityLevel.valueOf(parcel.readString()!!),
                targetGroup = TargetGroup.valueOf(parcel.readString()!!),
                origin = parcel.readString()!!,
                title = parcel.readString(),
                link = parcel.readString(),
                additions = if (parcel.readInt() == 0) null else parcel.let {
                    // The size doubles as the initial capacity and as a countdown. For size 2 the
                    // loop reads two key/value pairs and stops at 0. LinkedHashMap keeps the
                    // entries in the order they were written, which was the source map's iteration
                    // order.
                    var i = it.readInt()
                    val linkedHashMap = LinkedHashMap<String, String>(i)
                    while (i != 0) {
                        // The key is read before the value, matching the order in which
                        // writeToParcel wrote them.
                        linkedHashMap[it.readString()!!] = it.readString()!!
                        i--
                    }
                    linkedHashMap
                },
                recipients = if (parcel.readInt() == 0) null else parcel.let {
                            // Reads size elements, each consuming exactly the bytes its own
                            // writeToParcel produced.
                            val source = it
                                    var i = 0
                                    var size = it.readInt()
                                    val arrayList = ArrayList<Recipient>(size)
                                    while (i < size) {
                                        // creatorOf looks up the CREATOR field by reflection once
                                        // per element.
                                        arrayList.add(creatorOf<Recipient>().createFromParcel(source))
                                        i++
                                    }
                                    arrayList},
                legalEntities = if (parcel.readInt() == 0) null else parcel.let {
                            // Same layout as recipients: presence flag, size, then the elements.
                            val source = it
                                    var i = 0
                                    var size = it.readInt()
                                    val arrayList = ArrayList<LegalEntity>(size)
                                    while (i < size) {
                                        arrayList.add(creatorOf<LegalEntity>().createFromParcel(source))
                                        i++
                                    }
                                    arrayList},
                validFrom = parcel.readSerializable() as OffsetDateTime?,
                expiresOn = parcel.readSerializable() as OffsetDateTime?,
                routing = if (parcel.readInt() == 0) null else creatorOf<Routing>().createFromParcel(parcel),
                translations = if (parcel.readInt() == 0) null else parcel.let {
                    // Same countdown loop as additions, but each value is rebuilt through
                    // LocaleSpecificProperties' CREATOR.
                    var i = it.readInt()
                    val linkedHashMap = LinkedHashMap<String, LocaleSpecificProperties>(i)
                    while (i != 0) {
                        linkedHashMap[it.readString()!!] = creatorOf<LocaleSpecificProperties>().createFromParcel(it)
                        i--
                    }
                    linkedHashMap
                }
            )
        }

        /**
         * Android uses this to allocate typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ApprovableNotification?> {
            return arrayOfNulls(size)
        }

        /** The CREATOR of a @Parcelize class, which Kotlin source cannot name directly. */
        @Suppress("UNCHECKED_CAST")
        private inline fun <reified T> creatorOf(): Parcelable.Creator<T> =
            T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes.
     */
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApprovableNotification> = Creator()
    }
}
