/*
 * Holds the outcome of a bulk thread-resolution call: a status, plus lists of succeeded and failed
 * item strings. All three are optional and default to null, so a partial JSON object still yields
 * an instance. The class is serialized by Moshi through its own adapter and is Parcelable, so it
 * can be passed between Android components. Equality and hashing cover all three properties, and
 * the nested Builder lets callers set any subset before build().
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class MessageThreadBulkResolutionResponseBody(
    @Json(name = "resolutionStatus")
    val resolutionStatus: WorkflowStatus? = null,
    @Json(name = "successfulItems")
    val successfulItems: List<String>? = null,
    @Json(name = "failedItems")
    val failedItems: List<String>? = null
) : Parcelable {

    /**
     * Compares by value, not identity; the lists are compared element by element and in order, so
     * two bodies with the same contents are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is MessageThreadBulkResolutionResponseBody &&
            resolutionStatus == other.resolutionStatus &&
            successfulItems == other.successfulItems &&
            failedItems == other.failedItems
    }

    override fun hashCode(): Int = Objects.hash(resolutionStatus, successfulItems, failedItems)

    override fun toString(): String =
        "MessageThreadBulkResolutionResponseBody(resolutionStatus=$resolutionStatus,successfulItems=$successfulItems,failedItems=$failedItems)"

    class Builder {
        // Property setters are hidden from Java so they don't clash with the chaining setters below
        @set:JvmSynthetic
        var resolutionStatus: WorkflowStatus? = null

        @set:JvmSynthetic
        var successfulItems: List<String>? = null

        @set:JvmSynthetic
        var failedItems: List<String>? = null

        fun setResolutionStatus(resolutionStatus: WorkflowStatus?) =
            apply { this.resolutionStatus = resolutionStatus }

        fun setSuccessfulItems(successfulItems: List<String>?) =
            apply { this.successfulItems = successfulItems }

        fun setFailedItems(failedItems: List<String>?) =
            apply { this.failedItems = failedItems }

        /**
         * Any property that was never set stays null, which matches the constructor defaults.
         */
        fun build() =
            MessageThreadBulkResolutionResponseBody(
                resolutionStatus = this.resolutionStatus,
                successfulItems = this.successfulItems,
                failedItems = this.failedItems
            )
    }
}
