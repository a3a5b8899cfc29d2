/*
 * Holds an optional draft body, a list of attachment strings and a string-to-string map of
 * additions, each mapped to a JSON key of the same name and parcelable for Android. Callers can
 * construct it directly, through Builder, or through the lambda function in
 * ConversationDraftRequestKt. Equality and hashing compare all three fields by value.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class ConversationDraftRequest(
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "attachments")
    val attachments: List<String>? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Returns false for null or any other type; lists and maps compare by content, so two
     * separately built drafts with the same values are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ConversationDraftRequest &&
            body == other.body &&
            attachments == other.attachments &&
            additions == other.additions

    /**
     * Uses the same three fields as equals, which keeps hashing consistent with equality.
     */
    override fun hashCode(): Int = Objects.hash(body, attachments, additions)

    override fun toString(): String =
        "ConversationDraftRequest(body=$body,attachments=$attachments,additions=$additions)"

    class Builder {

        var body: String? = null
            /**
             * The setter is hidden from Java, so Java callers chain setBody and the like, while
             * Kotlin lambda code assigns the property directly.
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
         * Reads the builder's current values, so one builder can produce several requests.
         */
        fun build() = ConversationDraftRequest(
            body = body,
            attachments = attachments,
            additions = additions
        )
    }
}
