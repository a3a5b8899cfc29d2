/*
 * Holds six optional filters for a product summary query: legal entity ids, arrangement ids,
 * ignored arrangement ids, a search term, sort keys and a sort direction, each defaulting to null.
 * Moshi maps each property to the JSON key named in its @Json annotation. @Parcelize lets
 * instances travel through Android bundles and intents. The nested Builder and the top-level
 * builder function offer step-by-step construction that ends in the same primary constructor.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class ProductSummaryFilterParamsAllOf1 ( 

    @Json(name = "legalEntityIds")
    val legalEntityIds: kotlin.collections.Set<kotlin.String>? = null,

    @Json(name = "arrangementIds")
    val arrangementIds: kotlin.collections.Set<kotlin.String>? = null,

    @Json(name = "ignoredArrangementIds")
    val ignoredArrangementIds: kotlin.collections.Set<kotlin.String>? = null,

    @Json(name = "searchTerm")
    val searchTerm: kotlin.String? = null,

    @Json(name = "orderBy")
    val orderBy: kotlin.collections.Set<com.galdalor.android.client.arrangementclient2.model.ProductSummaryFilterParamOrderBy>? = null,

    @Json(name = "direction")
    val direction: com.galdalor.android.client.arrangementclient2.model.SortDirection? = null

):
    Parcelable 
{
    override fun equals(other: Any?): Boolean {
        // The as? cast turns null or any other type into a false result. Since the class is final,
        // only another ProductSummaryFilterParamsAllOf1 can match.
        val that = other as? ProductSummaryFilterParamsAllOf1 ?: return false
        // Sets compare by content regardless of iteration order, so two filters holding the same
        // ids in a different order are equal.
        return legalEntityIds == that.legalEntityIds &&
            arrangementIds == that.arrangementIds &&
            ignoredArrangementIds == that.ignoredArrangementIds &&
            searchTerm == that.searchTerm &&
            orderBy == that.orderBy &&
            direction == that.direction
    }

    // Hashes exactly the fields equals compares, so equal instances always share a hash code; a
    // null field contributes 0 inside Objects.hash.
    override fun hashCode(): Int = Objects.hash(legalEntityIds, arrangementIds, ignoredArrangementIds, searchTerm, orderBy, direction)

    override fun toString(): String = "ProductSummaryFilterParamsAllOf1(legalEntityIds=$legalEntityIds,arrangementIds=$arrangementIds,ignoredArrangementIds=$ignoredArrangementIds,searchTerm=$searchTerm,orderBy=$orderBy,direction=$direction)"

    // Mutable counterpart to the immutable class. Each setter stores its argument and returns this
    // builder so calls can chain. Fields left untouched stay null, matching the constructor
    // defaults.
    class Builder {
        var legalEntityIds: kotlin.collections.Set<kotlin.String>? = null
        var arrangementIds: kotlin.collections.Set<kotlin.String>? = null
        var ignoredArrangementIds: kotlin.collections.Set<kotlin.String>? = null
        var searchTerm: kotlin.String? = null
        var orderBy: kotlin.collections.Set<com.galdalor.android.client.arrangementclient2.model.ProductSummaryFilterParamOrderBy>? = null
        var direction: com.galdalor.android.client.arrangementclient2.model.SortDirection? = null

        fun setLegalEntityIds(legalEntityIds: kotlin.collections.Set<kotlin.String>?) = apply{this.legalEntityIds = legalEntityIds}
        fun setArrangementIds(arrangementIds: kotlin.collections.Set<kotlin.String>?) = apply{this.arrangementIds = arrangementIds}
        fun setIgnoredArrangementIds(ignoredArrangementIds: kotlin.collections.Set<kotlin.String>?) = apply{this.ignoredArrangementIds = ignoredArrangementIds}
        fun setSearchTerm(searchTerm: kotlin.String?) = apply{this.searchTerm = searchTerm}
        fun setOrderBy(orderBy: kotlin.collections.Set<com.galdalor.android.client.arrangementclient2.model.ProductSummaryFilterParamOrderBy>?) = apply{this.orderBy = orderBy}
        fun setDirection(direction: com.galdalor.android.client.arrangementclient2.model.SortDirection?) = apply{this.direction = direction}

        /**
         * Reads the current field values at call time, so one builder can produce several
         * instances and later setter calls do not change earlier results.
         */
        fun build() = ProductSummaryFilterParamsAllOf1(legalEntityIds, arrangementIds, ignoredArrangementIds, searchTerm, orderBy, direction)
    }
}
