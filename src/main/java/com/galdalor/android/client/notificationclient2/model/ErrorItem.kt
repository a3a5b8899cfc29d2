/*
 * Carries an optional message, key and string-to-string context map, each defaulting to null, and
 * is both Parcelable and Moshi-serializable. Builder mirrors the three properties with nullable
 * setters, so build never fails, and an untouched builder yields an item with all three null.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
public class ErrorItem(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "context")
    val context: Map<String, String>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is ErrorItem) return false
        // Map equality compares entries, so two items with equal context contents are equal even
        // when the maps are different instances, and hashCode uses the same three values.
        return message == other.message && key == other.key && context == other.context
    }

    override fun hashCode(): Int = Objects.hash(message, key, context)

    override fun toString(): String = "ErrorItem(message=$message,key=$key,context=$context)"

    public class Builder {

        // Hides the void setters from Java callers.
        @set:JvmSynthetic
        var message: String? = null

        @set:JvmSynthetic
        var key: String? = null

        @set:JvmSynthetic
        var context: Map<String, String>? = null

        public fun setMessage(message: String?): Builder = apply {
            this.message = message
        }

        public fun setKey(key: String?): Builder = apply {
            this.key = key
        }

        public fun setContext(context: Map<String, String>?): Builder = apply {
            this.context = context
        }

        public fun build(): ErrorItem {
            return ErrorItem(message, key, context)
        }
    }
}
