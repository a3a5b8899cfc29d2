/*
 * Describes one error entry with an optional message, key and context map, each defaulting to
 * null, so an empty JSON object yields a valid instance. It is Parcelable through Parcelize and
 * marked for a generated Moshi adapter. equals and hashCode use all three fields. The Builder
 * mirrors these fields and passes them to the constructor unchanged, so unlike
 * ErrorAwareApi.Builder its build() never fails on unset fields.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class ErrorItem(
        /**
         * Error message.
         */
        @Json(name = "message")
        val message: String? = null,
        /**
         * Key of the error.
         */
        @Json(name = "key")
        val key: String? = null,
        /**
         * Context of the error.
         */
        @Json(name = "context")
        val context: Map<String, String>? = null) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is ErrorItem) return false
        // Map equality compares entries by content, so two separately built context maps with the
        // same pairs are equal.
        return message == other.message && key == other.key && context == other.context
    }

    /**
     * Objects.hash accepts null fields, and it hashes the same three values that equals compares,
     * keeping the two consistent.
     */
    override fun hashCode(): Int = Objects.hash(message, key, context)

    override fun toString(): String = "ErrorItem(message=$message,key=$key,context=$context)"

    /**
     * Builder class for building instances of [ErrorItem]
     */
    public class Builder {
        @set:JvmSynthetic
        public var message: String? = null

        @set:JvmSynthetic
        public var key: String? = null

        @set:JvmSynthetic
        public var context: Map<String, String>? = null

        /**
         * Error message.
         */
        public fun setMessage(message: String?): Builder = apply {
                this.message = message
        }


        /**
         * Key of the error.
         */
        public fun setKey(key: String?): Builder = apply {
                this.key = key
        }


        /**
         * Context of the error.
         */
        public fun setContext(context: Map<String, String>?): Builder = apply {
                this.context = context
        }


        /**
         * Unset fields stay null here, so a Builder with nothing set still builds an ErrorItem
         * with all three fields null.
         */
        public fun build() = ErrorItem(
                message = message,
                key = key,
                context = context
        )
    }
}
