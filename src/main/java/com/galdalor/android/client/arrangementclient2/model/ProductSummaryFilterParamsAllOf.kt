/*
 * Holds just the paging part of a filter, an offset and a page size, with the same Moshi,
 * Parcelable, equality and Builder support as the full filter.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ProductSummaryFilterParamsAllOf(

    @Json(name = "from")
    val from: Int? = null,

    @Json(name = "size")
    val size: Int? = null

) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is ProductSummaryFilterParamsAllOf &&
            from == other.from &&
            size == other.size

    override fun hashCode(): Int = Objects.hash(from, size)

    override fun toString(): String = "ProductSummaryFilterParamsAllOf(from=$from,size=$size)"

    class Builder {
        /**
         * Starts at 0 while the constructor defaults to null, so building without setFrom gives
         * from=0.
         */
        var from: Int? = 0
        var size: Int? = null

        fun build(): ProductSummaryFilterParamsAllOf = ProductSummaryFilterParamsAllOf(
            from,
            size
        )

        fun setFrom(from: Int?): Builder = apply { this.from = from }
        fun setSize(size: Int?): Builder = apply { this.size = size }
    }
}
