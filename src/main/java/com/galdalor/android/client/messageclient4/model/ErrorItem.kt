package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
* Error item models an error entry
* @property message the message describing the error
* @property key the key of the error
* @property context additional context of the error
*/
@JsonClass(generateAdapter = true)
@Parcelize
public class ErrorItem(
    @Json(name = "message") public val message: String? = null,
    @Json(name = "key") public val key: String? = null,
    @Json(name = "context") public val context: Map<String, String>? = null
) : Parcelable {

    /**
     * Two items are equal when message, key and context all match by value, so separately built
     * items with the same content compare equal.
     */
    override fun equals(other: Any?): Boolean = other is ErrorItem &&
        message == other.message &&
        key == other.key &&
        context == other.context

    /**
     * Uses the same three fields as equals, so equal items always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(message, key, context)

    override fun toString(): String = "ErrorItem(message=$message,key=$key,context=$context)"

    /**
     * Builder for creating [ErrorItem] instances.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    public class Builder {
        public var message: String? = null
        public var key: String? = null
        public var context: Map<String, String>? = null
        /**
         * Each setter returns this builder for chaining; passing null leaves that field absent in
         * the built item.
         */
        public fun setMessage(message: String?): Builder = apply { this.message = message }
        public fun setKey(key: String?): Builder = apply { this.key = key }
        public fun setContext(context: Map<String, String>?): Builder = apply { this.context = context }
        /**
         * build a new object instance
         */
        public fun build(): ErrorItem = ErrorItem(
            message,
            key,
            context
        )
    }
}
