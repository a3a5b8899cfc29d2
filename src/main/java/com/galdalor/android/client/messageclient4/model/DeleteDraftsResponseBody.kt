/*
 * Holds the two id lists returned after a drafts deletion, parcelable for Android and readable by
 * a generated Moshi adapter. equals, hashCode and toString are written by hand over both lists,
 * and a mutable Builder offers a stepwise way to assemble one.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Success response for deleting drafts.
 * @param deleted  An array of deleted draft ids.
 * @param failed  An array of drafts ids failed to be deleted.
 */
@Parcelize
@JsonClass(generateAdapter = true) public class DeleteDraftsResponseBody(
  @Json(name = "deleted") public val deleted: List<String>,
  @Json(name = "failed") public val failed: List<String>
) : Parcelable {
  /**
   * Equality compares the lists by content, and hashCode hashes the same two lists so equal
   * objects share a hash.
   */
  override fun equals(other: Any?): Boolean =
      other is DeleteDraftsResponseBody && deleted == other.deleted && failed == other.failed

  override fun hashCode(): Int = Objects.hash(deleted, failed)

  override fun toString(): String = "DeleteDraftsResponseBody(deleted=$deleted,failed=$failed)"

  public class Builder {
    public var deleted: List<String>? = null

    public var failed: List<String>? = null

    public fun setDeleted(deleted: List<String>): Builder {
      this.deleted = deleted
      return this
    }

    public fun setFailed(failed: List<String>): Builder {
      this.failed = failed
      return this
    }

    /**
     * Both setters must have been called first; a missing list makes !! throw
     * NullPointerException.
     */
    public fun build(): DeleteDraftsResponseBody = DeleteDraftsResponseBody(deleted!!, failed!!)
  }
}
