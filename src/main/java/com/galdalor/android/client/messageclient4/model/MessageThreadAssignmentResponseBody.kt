/*
 * Carries the assignee returned after a thread assignment: an internal id, a full name and whether
 * that person is the requester. Each value is required and is read from the JSON key of the same
 * name. Instances can be passed as a Parcelable and compare and hash on all three values. They can
 * be assembled through the nested Builder or through the top-level function at the end, which
 * applies a configuration block to a fresh Builder.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * The response body of a new assignee
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class MessageThreadAssignmentResponseBody(
    @Json(name = "internalId") public val internalId: String,
    @Json(name = "fullName") public val fullName: String,
    @Json(name = "isRequester") public val isRequester: Boolean,
) : Parcelable {

    public override fun equals(other: Any?): Boolean =
        other is MessageThreadAssignmentResponseBody &&
            internalId == other.internalId &&
            fullName == other.fullName &&
            isRequester == other.isRequester

    public override fun hashCode(): Int = Objects.hash(internalId, fullName, isRequester)

    public override fun toString(): String =
        "MessageThreadAssignmentResponseBody(internalId=$internalId,fullName=$fullName,isRequester=$isRequester)"

    public class Builder {
        // The void setters are hidden from Java in favour of the chaining ones below
        @set:JvmSynthetic
        public var internalId: String? = null

        @set:JvmSynthetic
        public var fullName: String? = null

        /**
         * Nullable here so that an unset flag can be told apart from false until build runs.
         */
        @set:JvmSynthetic
        public var isRequester: Boolean? = null

        public fun setInternalId(internalId: String): Builder {
            this.internalId = internalId
            return this
        }

        public fun setFullName(fullName: String): Builder {
            this.fullName = fullName
            return this
        }

        public fun setIsRequester(isRequester: Boolean): Builder {
            this.isRequester = isRequester
            return this
        }

        /**
         * Throws NullPointerException if any of the three properties was never set.
         */
        public fun build(): MessageThreadAssignmentResponseBody =
            MessageThreadAssignmentResponseBody(internalId!!, fullName!!, isRequester!!)
    }
}

/**
 * Builds a [MessageThreadAssignmentResponseBody] by applying [initializer] to a new
 * [MessageThreadAssignmentResponseBody.Builder].
 */
public fun MessageThreadAssignmentResponseBody(
  initializer: MessageThreadAssignmentResponseBody.Builder.() -> Unit,
): MessageThreadAssignmentResponseBody {
  val builder = MessageThreadAssignmentResponseBody.Builder()
  builder.initializer()
  return builder.build()
}
