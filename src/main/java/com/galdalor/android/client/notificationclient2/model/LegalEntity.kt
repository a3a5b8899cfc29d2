/*
 * Holds a legal entity's ID and an optional string map, and can be converted to JSON through its
 * generated adapter and passed as an Android Parcelable. Equality and hashing compare both values,
 * and a Builder assembles instances field by field.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * @param leId Legal Entity ID.
 * @param additions Any additional data assigned to the legal entity.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class LegalEntity(
    @Json(name = "leId") public val leId: String,
    @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Compares by value, so two instances with equal leId and equal additions maps are equal;
     * hashCode uses the same two fields.
     */
    public override fun equals(other: Any?): Boolean =
        other is LegalEntity && leId == other.leId && additions == other.additions

    public override fun hashCode(): Int = Objects.hash(leId, additions)

    public override fun toString(): String = "LegalEntity(leId=$leId,additions=$additions)"

    /**
     * Builder for [LegalEntity]; [build] requires [leId] to be set.
     */
    public class Builder {
        public var leId: String? = null

        public var additions: Map<String, String>? = null

        public fun setLeId(leId: String): Builder {
            this.leId = leId
            return this
        }

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * leId!! throws NullPointerException if no ID was set; additions may stay null.
         */
        public fun build(): LegalEntity = LegalEntity(leId = leId!!, additions = additions)
    }
}
