/*
 * Holds a list of credit card products with an optional name, aggregated balance and
 * string-to-string additions map, and can be parceled and mapped to JSON. Equality, hashing and
 * toString are written by hand over all four fields. The nested Builder gathers the same fields in
 * mutable properties, and products must be set before build is called.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Model class for credit card products
 *
 * @property products that are credit cards
 * @property aggregatedBalance the aggregated balance information
 */
@JsonClass(generateAdapter = true)
@Parcelize
class CreditCardProductKinds (
    @Json(name = "products")
    val products: List<CreditCard>,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "aggregatedBalance")
    val aggregatedBalance: SummaryAggregatedBalance? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * Products compare as lists, so the same cards in a different order are not equal, while
     * additions compare as maps regardless of entry order.
     */
    override fun equals(other: Any?): Boolean = other is CreditCardProductKinds &&
                this.products == other.products && 
                this.name == other.name && 
                this.aggregatedBalance == other.aggregatedBalance && 
                this.additions == other.additions

    /**
     * Hashes the same four fields that equals compares, so equal instances hash alike; a null
     * field contributes 0.
     */
    override fun hashCode(): Int = Objects.hash(
            this.products, 
            this.name, 
            this.aggregatedBalance, 
            this.additions, 
        )

    override fun toString(): String = "CreditCardProductKinds(products=" + this.products + ",name=" + this.name + ",aggregatedBalance=" + this.aggregatedBalance + ",additions=" + this.additions + ")"

    class Builder {
        fun setProducts(products: List<CreditCard>) = apply { this.products = products }
        var products: List<CreditCard>? = null
        fun setName(name: String?) = apply { this.name = name }
        var name: String? = null
        fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?) = apply { this.aggregatedBalance = aggregatedBalance }
        var aggregatedBalance: SummaryAggregatedBalance? = null
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }
        var additions: Map<String, String>? = null

        /**
         * Products has no default, so build throws NullPointerException through !! unless
         * setProducts ran or products was assigned; the other fields may stay null.
         */
        fun build(): CreditCardProductKinds = CreditCardProductKinds(
            this.products!!,
            this.name,
            this.aggregatedBalance,
            this.additions,
        )
    }
}
