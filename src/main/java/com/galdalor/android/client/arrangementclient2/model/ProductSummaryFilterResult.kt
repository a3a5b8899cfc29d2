/*
 * Holds one page of product summary results: a total count, the items and an optional string map,
 * serialisable by a generated Moshi adapter and parcelable through Parcelize. Equality, hash and
 * text form cover all three properties. A Builder and the inline factory at the end allow
 * step-by-step construction.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
public class ProductSummaryFilterResult(
  @Json(name = "totalCount")
  public val totalCount: Int,
  @Json(name = "items")
  public val items: List<ProductSummaryItem>,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Compares the list and the map by content, so two results read from the same JSON are equal.
   */
  override fun equals(other: Any?): Boolean = other is ProductSummaryFilterResult &&
      totalCount == other.totalCount && items == other.items && additions == other.additions

  override fun hashCode(): Int = Objects.hash(totalCount, items, additions)

  override fun toString(): String =
      "ProductSummaryFilterResult(totalCount=$totalCount,items=$items,additions=$additions)"

  /**
   * build throws a NullPointerException if totalCount or items was never set; additions may stay
   * null.
   */
  public class Builder() {
    /**
     * These setters are hidden from Java callers, who use the chaining setX methods instead.
     */
    @set:JvmSynthetic
    public var totalCount: Int? = null

    @set:JvmSynthetic
    public var items: List<ProductSummaryItem>? = null

    @set:JvmSynthetic
    public var additions: Map<String, String>? = null

    public fun setTotalCount(totalCount: Int): ProductSummaryFilterResult.Builder = apply {
      this.totalCount = totalCount
    }

    public fun setItems(items: List<ProductSummaryItem>): ProductSummaryFilterResult.Builder =
        apply {
      this.items = items
    }

    public fun setAdditions(additions: Map<String, String>?): ProductSummaryFilterResult.Builder =
        apply {
      this.additions = additions
    }

    /**
     * Returns a new [ProductSummaryFilterResult].
     */
    public fun build(): ProductSummaryFilterResult = ProductSummaryFilterResult(
      totalCount = totalCount!!,
      items = items!!,
      additions = additions,
    )
  }
}

/**
 * Creates an instance of [ProductSummaryFilterResult] by building it inside an [initializer] block.
 */
public inline fun ProductSummaryFilterResult(initializer:
    ProductSummaryFilterResult.Builder.() -> Unit): ProductSummaryFilterResult =
    ProductSummaryFilterResult.Builder().apply(initializer).build()
