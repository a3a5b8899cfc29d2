/*
 * Holds an optional WorkflowStatus, resolutionStatus, that defaults to null when omitted. It is
 * exchanged as JSON through a generated Moshi adapter and passed as a Parcelable. Unlike a model
 * with required fields, its Builder's build() never fails, because an unset status simply stays
 * null. equals and hashCode depend only on that one field.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class MessageThreadResolutionResponseBody(
    @Json(name = "resolutionStatus")
    public val resolutionStatus: WorkflowStatus? = null,
) : Parcelable {
    public override fun equals(other: Any?): Boolean = other is MessageThreadResolutionResponseBody &&
        resolutionStatus == other.resolutionStatus

    public override fun hashCode(): Int = Objects.hash(resolutionStatus)

    public override fun toString(): String = "MessageThreadResolutionResponseBody(resolutionStatus=$resolutionStatus)"

    public class Builder {
        public var resolutionStatus: WorkflowStatus? = null
        public fun setResolutionStatus(resolutionStatus: WorkflowStatus?):
            MessageThreadResolutionResponseBody.Builder = apply {
            this.resolutionStatus = resolutionStatus
        }
        /**
         * Passing the builder's null straight through gives the same result as leaving the
         * argument out, since the constructor default is also null.
         */
        public fun build(): MessageThreadResolutionResponseBody = MessageThreadResolutionResponseBody(
            resolutionStatus = resolutionStatus,
        )
    }
}
