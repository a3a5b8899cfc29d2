/*
 * Holds a product kind as an immutable Parcelable value whose JSON key names are fixed by @Json;
 * id and kindName are required and the other four default to null. Equality, hashing and toString
 * cover all six properties, and the nested Builder plus the top-level inline function let callers
 * set properties one at a time before construction.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
public class ProductKindItem(
    @Json(name = "id")
    public val id: Int,
    @Json(name = "kindName")
    public val kindName: String,
    @Json(name = "externalKindId")
    public val externalKindId: String? = null,
    @Json(name = "kindUri")
    public val kindUri: String? = null,
    @Json(name = "translations")
    public val translations: Set<TranslationItem>? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Set and Map properties compare by content, so items with equal translations and additions
     * are equal whatever their iteration order.
     */
    public override fun equals(other: Any?): Boolean = other is ProductKindItem &&
        id == other.id &&
        kindName == other.kindName &&
        externalKindId == other.externalKindId &&
        kindUri == other.kindUri &&
        translations == other.translations &&
        additions == other.additions

    /**
     * Uses the same six properties as equals, so equal items get equal hash codes.
     */
    public override fun hashCode(): Int =
        Objects.hash(id, kindName, externalKindId, kindUri, translations, additions)

    public override fun toString(): String =
        "ProductKindItem(id=$id,kindName=$kindName,externalKindId=$externalKindId,kindUri=$kindUri,translations=$translations,additions=$additions)"

    /**
     * Builder for [ProductKindItem]; id and kindName are required.
     */
    public class Builder {
        /**
         * Hides these property setters from Java, so Java callers go through the chaining set
         * methods below while Kotlin callers can assign directly.
         */
        @set:JvmSynthetic
        public var id: Int? = null

        @set:JvmSynthetic
        public var kindName: String? = null

        @set:JvmSynthetic
        public var externalKindId: String? = null

        @set:JvmSynthetic
        public var kindUri: String? = null

        @set:JvmSynthetic
        public var translations: Set<TranslationItem>? = null

        @set:JvmSynthetic
        public var additions: Map<String, String>? = null

        /**
         * Each setter returns this so calls can be chained.
         */
        public fun setId(id: Int): Builder {
            this.id = id
            return this
        }

        public fun setKindName(kindName: String): Builder {
            this.kindName = kindName
            return this
        }

        public fun setExternalKindId(externalKindId: String?): Builder {
            this.externalKindId = externalKindId
            return this
        }

        public fun setKindUri(kindUri: String?): Builder {
            this.kindUri = kindUri
            return this
        }

        public fun setTranslations(translations: Set<TranslationItem>?): Builder {
            this.translations = translations
            return this
        }

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * Throws NullPointerException if id or kindName was never set; unset optional properties
         * are passed as null, which matches the constructor defaults.
         */
        public fun build(): ProductKindItem = ProductKindItem(
            id!!,
            kindName!!,
            externalKindId,
            kindUri,
            translations,
            additions
        )
    }
}

/**
 * Return a new ProductKindItem using a builder.
 */
public inline fun ProductKindItem(initializer: ProductKindItem.Builder.() -> Unit): ProductKindItem =
    ProductKindItem.Builder().apply(initializer).build()
