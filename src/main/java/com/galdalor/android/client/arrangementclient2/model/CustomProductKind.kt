package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Only products is required. The other four default to null, both when the JSON omits them and
 * when the builder never sets them.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class CustomProductKind(
    /**
     * An array of data relating to each product.
     */
    @Json(name = "products")
    val products: List<GeneralAccount>,
    /**
     * The product name.
     */
    @Json(name = "name")
    val name: String? = null,
    /**
     * The product ID.
     */
    @Json(name = "id")
    val id: Int? = null,
    /**
     * Aggregated balance information.
     */
    @Json(name = "aggregatedBalance")
    val aggregatedBalance: SummaryAggregatedBalance? = null,
    /**
     * Backend custom data, key and value pairs.
     */
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Equality is structural over all five properties, so two instances parsed from the same JSON
     * compare equal. Lists and maps compare by content.
     */
    override fun equals(other: Any?): Boolean {
        return other is CustomProductKind &&
            products == other.products &&
            name == other.name &&
            id == other.id &&
            aggregatedBalance == other.aggregatedBalance &&
            additions == other.additions
    }

    /**
     * Hashes the same five properties that equals compares, so equal instances always share a hash
     * code.
     */
    override fun hashCode(): Int = Objects.hash(products, name, id, aggregatedBalance, additions)

    override fun toString(): String =
        "CustomProductKind(products=$products,name=$name,id=$id,aggregatedBalance=$aggregatedBalance,additions=$additions)"

    /**
     * Builder for constructing [CustomProductKind] instances.
     */
    class Builder {
        /**
         * Nullable so the builder can be created empty; a missing products value only fails at
         * build time.
         */
        var products: List<GeneralAccount>? = null
        var name: String? = null
        var id: Int? = null
        var aggregatedBalance: SummaryAggregatedBalance? = null
        var additions: Map<String, String>? = null

        /**
         * An array of data relating to each product.
         */
        fun setProducts(products: List<GeneralAccount>) = apply { this.products = products }

        /**
         * The product name.
         */
        fun setName(name: String?) = apply { this.name = name }

        /**
         * The product ID.
         */
        fun setId(id: Int?) = apply { this.id = id }

        /**
         * Aggregated balance information.
         */
        fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?) =
            apply { this.aggregatedBalance = aggregatedBalance }

        /**
         * Backend custom data, key and value pairs.
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Throws NullPointerException if setProducts was never called. The optional fields pass
         * through as null.
         */
        fun build() = CustomProductKind(
            products = products!!,
            name = name,
            id = id,
            aggregatedBalance = aggregatedBalance,
            additions = additions
        )
    }
}

/**
 * DSL-style builder for [CustomProductKind].
 */
@Suppress("FunctionName")
fun CustomProductKind(initializer: CustomProductKind.Builder.() -> Unit) =
    CustomProductKind.Builder().apply(initializer).build()
