/*
 * Immutable, parcelable model holding a required list of investment accounts plus an optional
 * name, aggregated balance and string map, each tied to a JSON key of the same name. The three
 * optional fields default to null. Equality, hashing and the text form all cover the same four
 * fields. A mutable Builder collects the fields in any order, and build creates the instance.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class InvestmentAccountProductKinds(
    @Json(name = "products")
    public val products: List<InvestmentAccount>,

    @Json(name = "name")
    public val name: String? = null,

    @Json(name = "aggregatedBalance")
    public val aggregatedBalance:
        SummaryAggregatedBalance? =
        null,

    @Json(name = "additions")
    public val additions: Map<String, String>? =
        null
) : Parcelable {
    /**
     * Two instances are equal only when all four fields match. Lists and maps compare by content,
     * so separately built copies holding equal data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is InvestmentAccountProductKinds) {
            return products == other.products &&
                name == other.name &&
                aggregatedBalance == other.aggregatedBalance &&
                additions == other.additions
        }
        return false
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(products, name, aggregatedBalance, additions)
    }

    override fun toString(): String {
        return "InvestmentAccountProductKinds(" +
            "products=$products," +
            "name=$name," +
            "aggregatedBalance=$aggregatedBalance," +
            "additions=$additions" +
            ")"
    }

    public class Builder {
        public var products: List<InvestmentAccount>? = null
        public var name: String? = null
        public var aggregatedBalance: SummaryAggregatedBalance? = null
        public var additions: Map<String, String>? = null

        public fun setProducts(value: List<InvestmentAccount>): Builder = apply {
            products = value
        }

        public fun setName(value: String?): Builder =
            apply {
                name = value
            }

        public fun setAggregatedBalance(value: SummaryAggregatedBalance?): Builder = apply {
            aggregatedBalance = value
        }

        public fun setAdditions(value: Map<String, String>?): Builder =
            apply {
                additions = value
            }

        /**
         * Throws NullPointerException if products was never set or was left null. The other fields
         * pass through as null when unset.
         */
        public fun build(): InvestmentAccountProductKinds =
            InvestmentAccountProductKinds(
                products = products!!,
                name = name,
                aggregatedBalance = aggregatedBalance,
                additions = additions
            )
    }
}
