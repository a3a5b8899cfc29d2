/*
 * Carries a request to mark a list of message threads as resolved or not; Moshi can serialise it
 * and Android can pass it in a Parcel, with a Builder and a builder-block function for
 * construction. equals and hashCode use both properties, and thread lists compare by content and
 * order.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class MessageThreadBulkResolutionRequestBody(

    @Json(name = "messageThreads")
    val messageThreads: List<String>,

    @Json(name = "resolved")
    val resolved: Boolean,

    ) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is MessageThreadBulkResolutionRequestBody &&
            messageThreads == other.messageThreads &&
            resolved == other.resolved

    override fun hashCode(): Int = Objects.hash(messageThreads, resolved)

    override fun toString(): String =
        "MessageThreadBulkResolutionRequestBody(messageThreads=$messageThreads,resolved=$resolved)"

    /**
     * Both fields start null; build() throws a NullPointerException if either is still unset, so
     * an empty thread list must be set explicitly rather than left out.
     */
    class Builder {

        private var messageThreads: List<String>? = null

        private var resolved: Boolean? = null

        fun setMessageThreads(messageThreads: List<String>) : Builder {
            this.messageThreads = messageThreads
            return this
        }

        fun setResolved(resolved: Boolean) : Builder {
            this.resolved = resolved
            return this
        }

        /**
         * Unlike setResolved(Boolean) above, this returns nothing and cannot be chained; passing
         * null clears the value.
         */
        fun setResolved(resolved: Boolean?) {
            this.resolved = resolved
        }

        fun setMessageThreads(messageThreads: List<String>?) {
            this.messageThreads = messageThreads
        }

        fun getMessageThreads(): List<String>? {
            return messageThreads
        }

        fun getResolved(): Boolean? {
            return resolved
        }

        fun build(): MessageThreadBulkResolutionRequestBody {
            return MessageThreadBulkResolutionRequestBody(
                messageThreads = messageThreads!!,
                resolved = resolved!!,
            )
        }
    }

}

/**
 * Runs init on a new Builder and builds at once, so the block must set both messageThreads and
 * resolved.
 */
fun MessageThreadBulkResolutionRequestBody(init: MessageThreadBulkResolutionRequestBody.Builder.() -> Unit):
        MessageThreadBulkResolutionRequestBody = MessageThreadBulkResolutionRequestBody.Builder().apply(init).build()
