/*
 * Holds one aggregated-balance summary that Moshi maps to and from JSON and that Android can pass
 * in a Parcel, with every property optional and null by default. Equality, hashing and the string
 * form all cover the same six properties. The nested Builder collects values one setter at a time,
 * then build passes them to the constructor.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class AggregatedBalances(
    @Json(name = "id") val id: String? = null,
    @Json(name = "productKindName") val productKindName: String? = null,
    @Json(name = "balanceType") val balanceType: String? = null,
    @Json(name = "numberOfArrangements") val numberOfArrangements: Int? = null,
    @Json(name = "aggregatedBalances") val aggregatedBalances: List<AggregatedBalance>? = null,
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {
    /**
     * Two instances are equal only when all six properties are equal, and lists and maps compare
     * by content, so two separately parsed responses with the same data match. Any other type,
     * including null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AggregatedBalances) {
            id == other.id &&
                productKindName == other.productKindName &&
                balanceType == other.balanceType &&
                numberOfArrangements == other.numberOfArrangements &&
                aggregatedBalances == other.aggregatedBalances &&
                additions == other.additions
        } else false
    }

    /**
     * Hashes the same six properties that equals compares, so equal objects get equal hash codes,
     * and Objects.hash accepts null properties.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, productKindName, balanceType, numberOfArrangements, aggregatedBalances, additions)
    }

    override fun toString(): String {
        return "AggregatedBalances(id=$id,productKindName=$productKindName,balanceType=$balanceType," +
            "numberOfArrangements=$numberOfArrangements,aggregatedBalances=$aggregatedBalances," +
            "additions=$additions)"
    }

    /**
     * The builder is mutable and reusable: each build creates a new AggregatedBalances from the
     * values set at that moment, and unset properties stay null.
     */
    class Builder {
        // Setters are hidden from Java so the fluent setters below can share their names.
        var id: String? = null
            @JvmSynthetic set
        var productKindName: String? = null
            @JvmSynthetic set
        var balanceType: String? = null
            @JvmSynthetic set
        var numberOfArrangements: Int? = null
            @JvmSynthetic set
        var aggregatedBalances: List<AggregatedBalance>? = null
            @JvmSynthetic set
        var additions: Map<String, String>? = null
            @JvmSynthetic set

        /**
         * Each fluent setter returns this builder, so calls chain, as in
         * Builder().setId(x).setBalanceType(y).build().
         */
        fun setId(id: String?) = apply { this.id = id }
        fun setProductKindName(productKindName: String?) = apply { this.productKindName = productKindName }
        fun setBalanceType(balanceType: String?) = apply { this.balanceType = balanceType }
        fun setNumberOfArrangements(numberOfArrangements: Int?) =
            apply { this.numberOfArrangements = numberOfArrangements }

        fun setAggregatedBalances(aggregatedBalances: List<AggregatedBalance>?) =
            apply { this.aggregatedBalances = aggregatedBalances }

        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        fun build() = AggregatedBalances(
            id, productKindName, balanceType, numberOfArrangements, aggregatedBalances, additions
        )
    }
}
