/*
 * Models a balance total with its arrangement count, amount string and currency code, plus
 * optional string additions, as a Parcelable, JSON-mapped value compared by all four fields. The
 * Builder collects fields into nullable slots so they can be set in any order, and build() then
 * requires the three non-optional ones to be set.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class AggregatedBalance(
    @Json(name = "numberOfArrangements") val numberOfArrangements: Int,
    @Json(name = "amount") val amount: String,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is AggregatedBalance && numberOfArrangements == other.numberOfArrangements &&
            amount == other.amount && currencyCode == other.currencyCode && additions == other.additions

    /**
     * Objects.hash accepts a null additions map, which keeps it consistent with equals comparing
     * the map with ==.
     */
    override fun hashCode(): Int = Objects.hash(numberOfArrangements, amount, currencyCode, additions)

    override fun toString(): String =
        "AggregatedBalance(numberOfArrangements=$numberOfArrangements,amount=$amount,currencyCode=$currencyCode,additions=$additions)"

    class Builder {
        var numberOfArrangements: Int? = null
        var amount: String? = null
        var currencyCode: String? = null
        var additions: Map<String, String>? = null
        fun setNumberOfArrangements(numberOfArrangements: Int): Builder = apply { this.numberOfArrangements = numberOfArrangements }
        fun setAmount(amount: String): Builder = apply { this.amount = amount }
        fun setCurrencyCode(currencyCode: String): Builder = apply { this.currencyCode = currencyCode }
        fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }
        /**
         * Throws NullPointerException if numberOfArrangements, amount or currencyCode was never
         * set; additions may stay null.
         */
        fun build(): AggregatedBalance =
            AggregatedBalance(numberOfArrangements!!, amount!!, currencyCode!!, additions)
    }
}
