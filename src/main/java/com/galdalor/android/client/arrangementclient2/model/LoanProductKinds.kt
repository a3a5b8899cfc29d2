/*
 * Holds a named group of loan products with an optional aggregated balance and extra string pairs.
 * A Moshi-generated adapter maps it to and from JSON, and as a Parcelable it can be passed between
 * Android components. Equality, hashing and the text form all cover the same four fields. The
 * nested Builder collects values step by step and build turns them into an instance. The top-level
 * function runs a configuration block on a fresh Builder and then builds it.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class LoanProductKinds(
    @Json(name = "products") val products: List<Loan>,
    @Json(name = "name") val name: String? = null,
    @Json(name = "aggregatedBalance") val aggregatedBalance: SummaryAggregatedBalance? = null,
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // The safe cast makes null or any object of another type compare unequal, and the lists
        // and maps are compared by content.
        val otherKinds = other as? LoanProductKinds ?: return false
        return products == otherKinds.products &&
            name == otherKinds.name &&
            aggregatedBalance == otherKinds.aggregatedBalance &&
            additions == otherKinds.additions
    }

    override fun hashCode(): Int = Objects.hash(products, name, aggregatedBalance, additions)

    override fun toString(): String =
        "LoanProductKinds(products=$products,name=$name,aggregatedBalance=$aggregatedBalance,additions=$additions)"

    class Builder {

        var products: List<Loan>? = null
        var name: String? = null
        var aggregatedBalance: SummaryAggregatedBalance? = null
        var additions: Map<String, String>? = null

        @JvmName("setProducts")
        fun setProducts(products: List<Loan>) = apply {
            this.products = products
        }

        @JvmName("setName")
        fun setName(name: String?) = apply {
            this.name = name
        }

        @JvmName("setAggregatedBalance")
        fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?) = apply {
            this.aggregatedBalance = aggregatedBalance
        }

        @JvmName("setAdditions")
        fun setAdditions(additions: Map<String, String>?) = apply {
            this.additions = additions
        }

        /**
         * products must be set first, either through setProducts or by assigning the public var;
         * if it is still null, !! throws NullPointerException. The other three fields may stay
         * null.
         */
        fun build(): LoanProductKinds = LoanProductKinds(
            products!!,
            name,
            aggregatedBalance,
            additions
        )
    }
}

fun LoanProductKinds(block: LoanProductKinds.Builder.() -> Unit): LoanProductKinds =
    LoanProductKinds.Builder().apply(block).build()
