package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Construct a new [MessageThreadBulkAssignmentRequestBody] object.
 * @property messageThreads The `messageThreads` parameter is a list of the type [kotlin.String] that represents the message thread ids.
 * @property assigneeMinusId The `assigneeMinusId` parameter is a [kotlin.String] that represents the user id to which the message thread will be assigned.
 * @constructor Creates an instance of [MessageThreadBulkAssignmentRequestBody] with the specified parameters.
 * @see [MessageThreadBulkAssignmentRequestBody]
 * @see [MessageThreadBulkAssignmentRequestBody.Builder]
 */

@JsonClass(generateAdapter = true)
@Parcelize
public class MessageThreadBulkAssignmentRequestBody(
  @Json(name = "messageThreads") public val messageThreads: List<String>,
  @Json(name = "assignee-id") public val assigneeMinusId: String? = null,
) : Parcelable {
  /**
   * Equality is by value over both fields. The lists must hold equal ids in the same order.
   */
  override fun equals(other: Any?): Boolean = other is MessageThreadBulkAssignmentRequestBody &&
      messageThreads == other.messageThreads &&
      assigneeMinusId == other.assigneeMinusId

  /**
   * Hashes the same two fields equals compares, keeping both consistent.
   */
  override fun hashCode(): Int = Objects.hash(messageThreads, assigneeMinusId)

  override fun toString(): String =
      "MessageThreadBulkAssignmentRequestBody(messageThreads=$messageThreads,assigneeMinusId=$assigneeMinusId)"

  public class Builder {
    public var messageThreads: List<String>? = null

    /**
     * Left null, this stays null in the built object, matching the constructor default.
     */
    public var assigneeMinusId: String? = null

    public fun setMessageThreads(messageThreads: List<String>): Builder {
      this.messageThreads = messageThreads
      return this
    }

    public fun setAssigneeMinusId(assigneeMinusId: String?): Builder {
      this.assigneeMinusId = assigneeMinusId
      return this
    }

    /**
     * Throws NullPointerException if messageThreads was never set. assigneeMinusId may stay null.
     */
    public fun build(): MessageThreadBulkAssignmentRequestBody =
        MessageThreadBulkAssignmentRequestBody(messageThreads!!, assigneeMinusId)
  }
}

/**
 * Builds a [MessageThreadBulkAssignmentRequestBody] by applying [initializer] to a new
 * [MessageThreadBulkAssignmentRequestBody.Builder].
 */
public fun MessageThreadBulkAssignmentRequestBody(
  initializer: MessageThreadBulkAssignmentRequestBody.Builder.() -> Unit,
): MessageThreadBulkAssignmentRequestBody {
  val builder = MessageThreadBulkAssignmentRequestBody.Builder()
  builder.initializer()
  return builder.build()
}
