/*
 * Holds an optional string-to-string map that can be parceled, read from or written to JSON under
 * the key "additions", and compared by value. The nested Builder fills the map in steps, and
 * build() cannot fail because the only field is nullable.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class AdditionalProperties(
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is AdditionalProperties && additions == other.additions

    override fun hashCode(): Int = Objects.hash(additions)

    override fun toString(): String = "AdditionalProperties(additions=$additions)"

    class Builder {
        var additions: Map<String, String>? = null
        fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }
        fun build(): AdditionalProperties =
            AdditionalProperties(additions)
    }
}
