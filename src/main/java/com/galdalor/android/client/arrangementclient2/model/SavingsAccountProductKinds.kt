/*
 * Groups a required list of SavingsAccount objects with an optional name, aggregated balance and
 * additions map. The group converts to JSON through a Moshi-generated adapter and to an Android
 * Parcel through the code that @Parcelize generates. Equality and hashing cover all four
 * properties, and a Builder yields the same object for Java callers.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Savings Account Product Kinds
 *
 * @property name Product Name
 * @property aggregatedBalance GetSummaryAggregatedBalance
 */
@Parcelize
@JsonClass(generateAdapter = true)
class SavingsAccountProductKinds(

    @Json(name = "products")
    val products: List<SavingsAccount>,

    /**
     * Product Name
     *
     */
    @Json(name = "name")
    val name: String? = null,

    /**
     * Get Summary Aggregated Balance
     *
     */
    @Json(name = "aggregatedBalance")
    val aggregatedBalance: SummaryAggregatedBalance? = null,

    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * products is compared element by element and in order, using SavingsAccount.equals for each
     * account.
     */
    override fun equals(other: Any?): Boolean =
        other is SavingsAccountProductKinds && products == other.products && name == other.name &&
            aggregatedBalance == other.aggregatedBalance && additions == other.additions

    override fun hashCode(): Int = Objects.hash(products, name, aggregatedBalance, additions)

    override fun toString(): String =
        "SavingsAccountProductKinds(products=$products,name=$name,aggregatedBalance=$aggregatedBalance,additions=$additions)"

    /**
     * Builder class for constructing [SavingsAccountProductKinds] objects in Java and other JVM languages.
     * In Kotlin, use the default constructor directly.
     */
    public class Builder {
        /**
         * These properties are public and mutable, so code inside the initializer block can also
         * assign them directly. products stays null until it is set.
         */
        var products: List<SavingsAccount>? = null

        var name: String? = null

        var aggregatedBalance: SummaryAggregatedBalance? = null

        var additions: Map<String, String>? = null

        public fun setProducts(products: List<SavingsAccount>): Builder = apply {
            this.products = products
        }

        public fun setName(name: String?): Builder = apply {
            this.name = name
        }

        public fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?): Builder = apply {
            this.aggregatedBalance = aggregatedBalance
        }

        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }

        /**
         * products!! throws NullPointerException when products was never set, because it is the
         * only parameter without a default. The other three pass through as null if unset.
         */
        public fun build(): SavingsAccountProductKinds = SavingsAccountProductKinds(
            products = products!!,
            name = name,
            aggregatedBalance = aggregatedBalance,
            additions = additions
        )
    }
}

/**
 * Applies the block to a fresh Builder and builds, so the block must set products or the build
 * step throws.
 */
public fun SavingsAccountProductKinds(initializer: SavingsAccountProductKinds.Builder.() -> Unit): SavingsAccountProductKinds
    = SavingsAccountProductKinds.Builder().apply(initializer).build()
