/*
 * Holds one page of linked arrangements: a required totalElements count, the required list of
 * items, an optional totalElementsFromCore count and a free-form map of strings. Moshi maps it by
 * the @Json names and Parcelize makes it Parcelable. A Builder assembles it step by step, and
 * build enforces the two required values.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class AccountLinkedArrangementItems(

        @Json(name = "totalElements")
        val totalElements: Long,

    @Json(name = "arrangementElements")
        val arrangementElements: List<AccountLinkedArrangementItem>,

    @Json(name = "totalElementsFromCore")
        val totalElementsFromCore: Long? = null,

    @Json(name = "additions")
        val additions: Map<String, String>? = null

) : Parcelable {

  /**
   * List equality depends on order, so the same arrangements in a different order make two pages
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    return other is AccountLinkedArrangementItems &&
        totalElements == other.totalElements &&
        arrangementElements == other.arrangementElements &&
        totalElementsFromCore == other.totalElementsFromCore &&
        additions == other.additions
  }

  /**
   * Hashes the four properties that equals compares, so equal pages hash alike; a null
   * totalElementsFromCore or additions counts as 0.
   */
  override fun hashCode(): Int = Objects.hash(totalElements, arrangementElements, totalElementsFromCore, additions)

  override fun toString(): String =
      "AccountLinkedArrangementItems(totalElements=$totalElements,arrangementElements=$arrangementElements," +
          "totalElementsFromCore=$totalElementsFromCore,additions=$additions)"

  class Builder {
    var totalElements: Long? = null
    var arrangementElements: List<AccountLinkedArrangementItem>? = null
    var totalElementsFromCore: Long? = null
    var additions: Map<String, String>? = null
    /**
     * Takes a non-null Long, but the field stays null until this is called.
     */
    fun setTotalElements(totalElements : Long) = apply { this.totalElements = totalElements }
    fun setArrangementElements(arrangementElements : List<AccountLinkedArrangementItem>) = apply { this.arrangementElements = arrangementElements }
    fun setTotalElementsFromCore(totalElementsFromCore : Long?) = apply { this.totalElementsFromCore = totalElementsFromCore }
    fun setAdditions(additions : Map<String, String>?) = apply { this.additions = additions }
    /**
     * build throws NullPointerException if totalElements or arrangementElements was never set, and
     * it does not check that totalElements matches the size of the list.
     */
    fun build() = AccountLinkedArrangementItems(
        totalElements = totalElements!!,
        arrangementElements = arrangementElements!!,
        totalElementsFromCore = totalElementsFromCore,
        additions = additions
    )
  }
}
