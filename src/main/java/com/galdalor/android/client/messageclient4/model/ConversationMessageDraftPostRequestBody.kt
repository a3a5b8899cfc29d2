/*
 * Carries an optional message body, a list of attachment strings and a string-to-string map of
 * additions, in the same JSON and parcel shape as ConversationDraftRequest. It can be built
 * directly, through Builder, or through the lambda function in
 * ConversationMessageDraftPostRequestBodyKt. Because it is not a data class, equals, hashCode and
 * toString are written out here and cover all three fields.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class ConversationMessageDraftPostRequestBody(
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "attachments")
    val attachments: List<String>? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * A null or differently typed argument gives false; collections are compared by content, not
     * by identity.
     */
    override fun equals(other: Any?): Boolean =
        other is ConversationMessageDraftPostRequestBody &&
            body == other.body &&
            attachments == other.attachments &&
            additions == other.additions

    /**
     * Built from the same fields equals checks, so equal bodies hash alike.
     */
    override fun hashCode(): Int = Objects.hash(body, attachments, additions)

    override fun toString(): String =
        "ConversationMessageDraftPostRequestBody(body=$body,attachments=$attachments,additions=$additions)"

    class Builder {

        var body: String? = null
            /**
             * Java sees only the chained setX methods, since this setter is marked synthetic;
             * Kotlin lambda code assigns the property.
             */
            @JvmSynthetic set
        var attachments: List<String>? = null
            @JvmSynthetic set
        var additions: Map<String, String>? = null
            @JvmSynthetic set

        fun setBody(body: String?) = apply { this.body = body }

        fun setAttachments(attachments: List<String>?) = apply { this.attachments = attachments }

        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Takes whatever the builder holds at the time of the call, so unset fields stay null.
         */
        fun build() = ConversationMessageDraftPostRequestBody(
            body = body,
            attachments = attachments,
            additions = additions
        )
    }
}
