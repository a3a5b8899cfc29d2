/*
 * Holds the filter that selects product summaries: the legal entities it is for, paging offset and
 * size, arrangement ids to include or skip, a search term, and sort fields with a direction. Moshi
 * converts it to and from JSON through a generated adapter, and Parcelize lets it travel between
 * Android components. Equality, hash and text form all cover the same eight fields. It can be made
 * directly, or through the Builder, which the inline function at the end fills from a lambda and
 * then builds.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ProductSummaryFilterParams(

    @Json(name = "legalEntityIds")
    val legalEntityIds: Set<String>,

    @Json(name = "from")
    val from: Int? = null,

    @Json(name = "size")
    val size: Int? = null,

    @Json(name = "arrangementIds")
    val arrangementIds: Set<String>? = null,

    @Json(name = "ignoredArrangementIds")
    val ignoredArrangementIds: Set<String>? = null,

    @Json(name = "searchTerm")
    val searchTerm: String? = null,

    @Json(name = "orderBy")
    val orderBy: Set<ProductSummaryFilterParamOrderBy>? = null,

    @Json(name = "direction")
    val direction: SortDirection? = null

) : Parcelable {

    /**
     * Sets are compared by content, so two filters with the same ids in a different order are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ProductSummaryFilterParams &&
            legalEntityIds == other.legalEntityIds &&
            from == other.from &&
            size == other.size &&
            arrangementIds == other.arrangementIds &&
            ignoredArrangementIds == other.ignoredArrangementIds &&
            searchTerm == other.searchTerm &&
            orderBy == other.orderBy &&
            direction == other.direction

    /**
     * Hashes exactly the fields that equals compares, so equal filters always share a hash code.
     */
    override fun hashCode(): Int = Objects.hash(
        legalEntityIds,
        from,
        size,
        arrangementIds,
        ignoredArrangementIds,
        searchTerm,
        orderBy,
        direction
    )

    /**
     * Fields are joined by commas without spaces, and null fields print as "null".
     */
    override fun toString(): String =
        "ProductSummaryFilterParams(legalEntityIds=$legalEntityIds,from=$from,size=$size" +
            ",arrangementIds=$arrangementIds,ignoredArrangementIds=$ignoredArrangementIds" +
            ",searchTerm=$searchTerm,orderBy=$orderBy,direction=$direction)"

    /**
     * Each setter returns the same builder, so calls can be chained before build().
     */
    class Builder {
        var legalEntityIds: Set<String>? = null
        /**
         * Defaults to 0 here, but the constructor defaults to null, so a built filter has from=0
         * unless setFrom(null) is called.
         */
        var from: Int? = 0
        var size: Int? = null
        var arrangementIds: Set<String>? = null
        var ignoredArrangementIds: Set<String>? = null
        var searchTerm: String? = null
        var orderBy: Set<ProductSummaryFilterParamOrderBy>? = null
        var direction: SortDirection? = null

        /**
         * Throws NullPointerException if legalEntityIds was never set; every other field may stay
         * null.
         */
        fun build(): ProductSummaryFilterParams = ProductSummaryFilterParams(
            legalEntityIds!!,
            from,
            size,
            arrangementIds,
            ignoredArrangementIds,
            searchTerm,
            orderBy,
            direction
        )

        fun setArrangementIds(arrangementIds: Set<String>?): Builder =
            apply { this.arrangementIds = arrangementIds }
        fun setDirection(direction: SortDirection?): Builder = apply { this.direction = direction }
        fun setFrom(from: Int?): Builder = apply { this.from = from }
        fun setIgnoredArrangementIds(ignoredArrangementIds: Set<String>?): Builder =
            apply { this.ignoredArrangementIds = ignoredArrangementIds }
        /**
         * Unlike the other setters, it takes a non-null set, since build() requires this field.
         */
        fun setLegalEntityIds(legalEntityIds: Set<String>): Builder =
            apply { this.legalEntityIds = legalEntityIds }
        fun setOrderBy(orderBy: Set<ProductSummaryFilterParamOrderBy>?): Builder =
            apply { this.orderBy = orderBy }
        fun setSearchTerm(searchTerm: String?): Builder = apply { this.searchTerm = searchTerm }
        fun setSize(size: Int?): Builder = apply { this.size = size }
    }
}

/**
 * Creates an instance of [ProductSummaryFilterParams] by building it inside an [initializer] block.
 */
inline fun ProductSummaryFilterParams(initializer: ProductSummaryFilterParams.Builder.() -> Unit):
    ProductSummaryFilterParams = ProductSummaryFilterParams.Builder().apply(initializer).build()
