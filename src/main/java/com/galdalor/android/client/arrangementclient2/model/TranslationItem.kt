/*
 * Holds an optional locale, a set of LocaleTranslationItem values and string additions, and moves
 * them across Android parcels. writeToParcel and Creator.createFromParcel share one field order:
 * the locale string, then for the set and for the map an int flag that is 1 when present or 0 when
 * null, followed by a count and the entries. Builder stores each field separately and build()
 * passes them to the constructor, so an empty Builder yields an instance with every field null.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class TranslationItem(
    @Json(name = "locale")
    public val locale: kotlin.String? = null,
    @Json(name = "localeTranslations")
    public val localeTranslations: kotlin.collections.Set<LocaleTranslationItem>? = null,
    @Json(name = "additions")
    public val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) : Parcelable {
    /**
     * Value equality over all three fields. Because localeTranslations is a Set, sets holding the
     * same items in a different order still compare equal, and hashCode hashes the same three
     * fields.
     */
    public override fun equals(other: kotlin.Any?): kotlin.Boolean = other is TranslationItem &&
            locale == other.locale &&
            localeTranslations == other.localeTranslations &&
            additions == other.additions

    public override fun hashCode(): kotlin.Int = java.util.Objects.hash(locale, localeTranslations,
            additions)

    public override fun toString(): kotlin.String =
            "TranslationItem(locale=$locale,localeTranslations=$localeTranslations,additions=$additions)"

    public override fun describeContents(): Int = 0

    /**
     * For locale "en" with two translations and no additions, the parcel carries "en", 1, 2, both
     * items and then 0.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
        parcel.writeString(locale)
        localeTranslations?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        additions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TranslationItem> = Creator()

    }

    public class Creator : Parcelable.Creator<TranslationItem> {
        public override fun newArray(size: Int): Array<TranslationItem?> = arrayOfNulls(size)

        /**
         * Reads back in writeToParcel's order. The set is rebuilt with mutableSetOf, so items that
         * compare equal collapse into one and the result can hold fewer items than the written
         * count.
         */
        public override fun createFromParcel(`in`: Parcel): TranslationItem = TranslationItem(
            `in`.readString(),
            if (`in`.readInt() != 0) {
                mutableSetOf<LocaleTranslationItem>().apply {
                    // A count of 0 gives an empty range, which produces an empty but non-null set
                    // because the presence flag was nonzero.
                    for (i in 1..`in`.readInt()) {
                        add(creatorOf<LocaleTranslationItem>().createFromParcel(`in`))
                    }
                }
            } else {
                null
            },
            if (`in`.readInt() != 0) {
                // Entries are taken as read, without null checks
                mutableMapOf<kotlin.String?, kotlin.String?>().apply {
                    // Each pass reads a key and then its value; a repeated key keeps the later
                    // value.
                    for (i in 1..`in`.readInt()) {
                        put(`in`.readString(), `in`.readString())
                    }
                } as kotlin.collections.Map<kotlin.String, kotlin.String>
            } else {
                null
            }
        )
    }

    /**
     * No field here is required, so build() succeeds even when nothing has been set.
     */
    public class Builder {
        private var locale: kotlin.String? = null

        private var localeTranslations: kotlin.collections.Set<LocaleTranslationItem>? = null

        private var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        public fun setLocale(locale: kotlin.String?): Builder = apply {
            this.locale = locale
        }

        public fun setLocaleTranslations(localeTranslations: kotlin.collections.Set<LocaleTranslationItem>?): Builder =
                apply {
                    this.localeTranslations = localeTranslations
                }

        public fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?):
                Builder = apply {
            this.additions = additions
        }

        /**
         * The _2 setters assign the same fields as the chaining setters but return Unit, so they
         * cannot be chained.
         */
        public fun setLocale_2(locale: kotlin.String?) {
            this.locale = locale
        }

        public fun setLocaleTranslations_2(localeTranslations: kotlin.collections.Set<LocaleTranslationItem>?) {
            this.localeTranslations = localeTranslations
        }

        public fun setAdditions_2(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) {
            this.additions = additions
        }

        public fun build(): TranslationItem = TranslationItem(
                locale = locale,
                localeTranslations = localeTranslations,
                additions = additions,
        )

        /**
         * These getters return the stored values, or null for any field not yet set.
         */
        public fun getAdditions(): kotlin.collections.Map<kotlin.String, kotlin.String>? = additions

        public fun getLocale(): kotlin.String? = locale

        public fun getLocaleTranslations(): kotlin.collections.Set<LocaleTranslationItem>? = localeTranslations
    }
}
