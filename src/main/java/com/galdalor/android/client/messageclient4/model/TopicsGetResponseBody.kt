/*
 * Holds one topic as read from JSON: a required id and name, an optional code, and an optional map
 * of extra string pairs. It can also be put in a Parcel. Equality, hashing and the text form cover
 * all four fields. A mutable Builder collects the fields before build checks the required ones.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 *  Response body describing a topic.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class TopicsGetResponseBody(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
) : Parcelable {

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        // Two bodies are equal only when all four fields match. The additions maps compare by
        // entries, so the same pairs in a different order still count as equal.
        return (other is TopicsGetResponseBody) && id == other.id && name == other.name && code == other.code && additions == other.additions
    }

    /** @suppress */
    override fun hashCode(): Int {
        return Objects.hash(id, name, code, additions)
    }

    /** @suppress */
    override fun toString(): String {
        return "TopicsGetResponseBody(id=$id,name=$name,code=$code,additions=$additions)"
    }

    @Suppress("EmptyClassBlock")
    class Builder {

        var id: String? = null
        var name: String? = null
        var code: String? = null
        var additions: Map<String, String>? = null

        fun setId(id: String) = apply { this.id = id }
        fun setName(name: String) = apply { this.name = name }
        fun setCode(code: String?) = apply { this.code = code }
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Creates a [TopicsGetResponseBody] instance based on the current builder properties.
         *
         * @throws [NullPointerException]  if id is null.
         * @throws [NullPointerException]  if name is null.
         */
        fun build(): TopicsGetResponseBody {
            // Throws NullPointerException through !! when id or name was never set, or was set to
            // null through its public property.
            return TopicsGetResponseBody(
                id = id!!,
                name = name!!,
                code = code,
                additions = additions,
            )
        }
    }
}
