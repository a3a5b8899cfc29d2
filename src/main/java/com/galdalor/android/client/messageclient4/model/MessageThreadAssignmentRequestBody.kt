/*
 * Holds the optional assignee id sent when assigning a message thread, serialized under the JSON
 * key assignee-id and passable between Android components as a Parcelable. Equality, hashing and
 * the text form all depend on that single value. The nested Builder offers a chaining setter for
 * callers that build the body step by step.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * The request body of assigning a new message recipient
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class MessageThreadAssignmentRequestBody(
    @Json(name = "assignee-id") public val assigneeMinusId: String? = null,
) : Parcelable {

    public override fun equals(other: Any?): Boolean =
        other is MessageThreadAssignmentRequestBody && assigneeMinusId == other.assigneeMinusId

    /**
     * With a null id this hashes to 31.
     */
    public override fun hashCode(): Int = Objects.hash(assigneeMinusId)

    public override fun toString(): String =
        "MessageThreadAssignmentRequestBody(assigneeMinusId=$assigneeMinusId)"

    public class Builder {
        // The void setter is hidden from Java in favour of the chaining one below
        @set:JvmSynthetic
        public var assigneeMinusId: String? = null

        public fun setAssigneeMinusId(assigneeMinusId: String?): Builder {
            this.assigneeMinusId = assigneeMinusId
            return this
        }

        public fun build(): MessageThreadAssignmentRequestBody =
            MessageThreadAssignmentRequestBody(assigneeMinusId)
    }
}
