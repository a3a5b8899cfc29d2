/*
 * Holds the outcome of a bulk assignment as an immutable value that Moshi can read from JSON and
 * Android can pass in a Parcel: item ids split into assigned and failed lists, plus internalId,
 * fullName and isRequester. A mutable Builder collects the same five values, and the top-level
 * function of the same name runs a builder block and then build(). equals, hashCode and toString
 * are written by hand over all five properties.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class MessageThreadBulkAssignmentResponseBody(

    @Json(name = "assignedItems")
    val assignedItems: List<String>,

    @Json(name = "failedItems")
    val failedItems: List<String>,

    @Json(name = "internalId")
    val internalId: String,

    @Json(name = "fullName")
    val fullName: String,

    @Json(name = "isRequester")
    val isRequester: Boolean,

    ) : Parcelable {

    /**
     * Lists compare by content and order, so two bodies whose assignedItems are both ["a","b"] are
     * equal even when the list objects differ, but ["b","a"] does not match.
     */
    override fun equals(other: Any?): Boolean =
        other is MessageThreadBulkAssignmentResponseBody &&
            assignedItems == other.assignedItems &&
            failedItems == other.failedItems &&
            internalId == other.internalId &&
            fullName == other.fullName &&
            isRequester == other.isRequester

    /**
     * Hashes the same five properties that equals compares, so bodies that are equal always hash
     * alike.
     */
    override fun hashCode(): Int = Objects.hash(assignedItems, failedItems, internalId, fullName, isRequester)

    override fun toString(): String =
        "MessageThreadBulkAssignmentResponseBody(assignedItems=$assignedItems,failedItems=$failedItems" +
            ",internalId=$internalId,fullName=$fullName,isRequester=$isRequester)"

    /**
     * Every field starts null and stays null until set; build() throws a NullPointerException for
     * any field still unset, so all five must be given first.
     */
    class Builder {

        private var assignedItems: List<String>? = null

        private var failedItems: List<String>? = null

        private var internalId: String? = null

        private var fullName: String? = null

        private var isRequester: Boolean? = null

        /**
         * With a non-null argument Kotlin picks this overload over the nullable one below as the
         * more specific, so chained calls get the builder back; passing null selects the
         * Unit-returning overload instead.
         */
        fun setAssignedItems(assignedItems: List<String>) : Builder {
            this.assignedItems = assignedItems
            return this
        }

        fun setFailedItems(failedItems: List<String>) : Builder {
            this.failedItems = failedItems
            return this
        }

        fun setInternalId(internalId: String) : Builder {
            this.internalId = internalId
            return this
        }

        fun setFullName(fullName: String) : Builder {
            this.fullName = fullName
            return this
        }

        fun setIsRequester(isRequester: Boolean) : Builder {
            this.isRequester = isRequester
            return this
        }

        /**
         * The nullable setters return nothing and cannot be chained; passing null clears a value,
         * which build() will then reject.
         */
        fun setAssignedItems(assignedItems: List<String>?) {
            this.assignedItems = assignedItems
        }

        fun setFailedItems(failedItems: List<String>?) {
            this.failedItems = failedItems
        }

        fun setInternalId(internalId: String?) {
            this.internalId = internalId
        }

        fun setFullName(fullName: String?) {
            this.fullName = fullName
        }

        fun setRequester(isRequester: Boolean?) {
            this.isRequester = isRequester
        }

        fun getAssignedItems(): List<String>? {
            return assignedItems
        }

        fun getFailedItems(): List<String>? {
            return failedItems
        }

        fun getInternalId(): String? {
            return internalId
        }

        fun getFullName(): String? {
            return fullName
        }

        fun isRequester(): Boolean? {
            return isRequester
        }

        fun build(): MessageThreadBulkAssignmentResponseBody {
            return MessageThreadBulkAssignmentResponseBody(
                assignedItems = assignedItems!!,
                failedItems = failedItems!!,
                internalId = internalId!!,
                fullName = fullName!!,
                isRequester = isRequester!!,
            )
        }
    }

}

/**
 * Lets callers write MessageThreadBulkAssignmentResponseBody { setInternalId("x") ... }; the block
 * runs on a fresh Builder, its return values are ignored, and build() throws if the block left any
 * field unset.
 */
fun MessageThreadBulkAssignmentResponseBody(initializer: MessageThreadBulkAssignmentResponseBody.Builder.() -> Unit):
        MessageThreadBulkAssignmentResponseBody = MessageThreadBulkAssignmentResponseBody.Builder().apply(initializer).build()
