/*
 * Holds one external product kind as three required strings and an optional map of string pairs,
 * which can be passed in an Android Parcel and read or written as JSON by a generated Moshi
 * adapter. Equality, hashing and the text form all use the same four fields. A nested Builder
 * gathers values step by step, and build() turns them into an instance once the three strings have
 * been set.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ExternalProductKindItem constructor(
    /**
     * Reference to external Product kind
     */
    @Json(name = "externalKindId")
    public val externalKindId: kotlin.String,
    /**
     * Standard product kind name.
     */
    @Json(name = "kindName")
    public val kindName: kotlin.String,
    /**
     * Product Kind URI.
     */
    @Json(name = "kindUri")
    public val kindUri: kotlin.String,
    @Json(name = "additions")
    public val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        ) : Parcelable {

    /**
     * Two items are equal only when all four fields match; the additions maps are compared entry
     * by entry, and a null map equals only another null map.
     */
    override fun equals(other: Any?): Boolean =
            other is ExternalProductKindItem &&
                    externalKindId == other.externalKindId &&
                    kindName == other.kindName &&
                    kindUri == other.kindUri &&
                    additions == other.additions

    /**
     * Hashes the same four fields as equals, so equal items always give equal hash codes.
     */
    override fun hashCode(): Int = Objects.hash(externalKindId, kindName, kindUri, additions)

    override fun toString(): String =
            "ExternalProductKindItem(externalKindId=$externalKindId,kindName=$kindName,kindUri=$kindUri,additions=$additions)"

    /**
     * The property setters are marked JvmSynthetic, so Java callers can't see them and must use
     * the chainable setX methods, each of which returns this.
     */
    class Builder {
        var externalKindId: String? = null
            @JvmSynthetic set
        var kindName: String? = null
            @JvmSynthetic set
        var kindUri: String? = null
            @JvmSynthetic set
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
            @JvmSynthetic set

        /**
         * Reference to external Product kind
         */
        fun setExternalKindId(externalKindId: String): Builder {
            this.externalKindId = externalKindId

            return this
        }

        /**
         * Standard product kind name.
         */
        fun setKindName(kindName: String): Builder {
            this.kindName = kindName

            return this
        }

        /**
         * Product Kind URI.
         */
        fun setKindUri(kindUri: String): Builder {
            this.kindUri = kindUri

            return this
        }

        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder {
            this.additions = additions

            return this
        }

        /**
         * Fails with a NullPointerException if externalKindId, kindName or kindUri was never set,
         * while additions may stay null.
         */
        fun build(): ExternalProductKindItem =
                ExternalProductKindItem(
                        externalKindId = externalKindId!!,
                        kindName = kindName!!,
                        kindUri = kindUri!!,
                        additions = additions
                )
    }
}
