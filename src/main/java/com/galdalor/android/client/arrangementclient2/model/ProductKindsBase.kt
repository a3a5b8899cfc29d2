package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Parcelable and JSON-mapped. Every property is nullable with a null default, so an empty JSON
 * object or an empty builder yields an instance with all fields null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class ProductKindsBase(
        @Json(name = "name") val name: String? = null,
        @Json(name = "aggregatedBalance") val aggregatedBalance: SummaryAggregatedBalance? = null,
        @Json(name = "additions") val additions: Map<String, String>? = null,
) : Parcelable {
    /**
     * Builder class for [ProductKindsBase].
     */
    class Builder {
        // The plain property setter is hidden from Java; the chaining setter below is used instead.
        @set:JvmSynthetic
        var name: String? = null

        /**
         * Like name, these setters are hidden from Java, which uses the chaining setters instead.
         */
        @set:JvmSynthetic
        var aggregatedBalance: SummaryAggregatedBalance? = null

        @set:JvmSynthetic
        var additions: Map<String, String>? = null

        /**
         * Sets the [name] attribute for [ProductKindsBase]
         */
        fun setName(name: String?) = apply { this.name = name }

        /**
         * Sets the [aggregatedBalance] attribute for [ProductKindsBase]
         */
        fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?) = apply { this.aggregatedBalance = aggregatedBalance }

        /**
         * Sets the [additions] attribute for [ProductKindsBase]
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Returns a new [ProductKindsBase] built with the provided values of Builder.
         */
        fun build() = ProductKindsBase(
                name = name,
                aggregatedBalance = aggregatedBalance,
                additions = additions,
        )
    }

    /**
     * Value equality over all three properties. Map equality ignores key order. Keep this in step
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean =
            other is ProductKindsBase &&
                    name == other.name &&
                    aggregatedBalance == other.aggregatedBalance &&
                    additions == other.additions

    /**
     * Hashes the same three properties that equals compares, so equal instances hash alike. A null
     * property contributes 0.
     */
    override fun hashCode(): Int = Objects.hash(name, aggregatedBalance, additions)

    override fun toString(): String {
        // The additions map is printed in full.
        return "ProductKindsBase(name=$name,aggregatedBalance=$aggregatedBalance,additions=$additions)"
    }
}
