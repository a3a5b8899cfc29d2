package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * productKinds is required and has no default. Builder.build throws NullPointerException if
 * setProductKinds was never called.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class ProductKindsResult(
        @Json(name = "productKinds") val productKinds: List<ProductKindItem>,
        @Json(name = "additions") val additions: Map<String, String>? = null,
) : Parcelable {
    /**
     * Builder class for [ProductKindsResult].
     */
    class Builder {
        // The plain property setter is hidden from Java; the chaining setter below is used instead.
        @set:JvmSynthetic
        var productKinds: List<ProductKindItem>? = null

        @set:JvmSynthetic
        var additions: Map<String, String>? = null

        /**
         * Sets the [productKinds] attribute for [ProductKindsResult]
         */
        fun setProductKinds(productKinds: List<ProductKindItem>) = apply { this.productKinds = productKinds }

        /**
         * Sets the [additions] attribute for [ProductKindsResult]
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Returns a new [ProductKindsResult] built with the provided values of Builder.
         */
        fun build() = ProductKindsResult(
                productKinds = productKinds!!,
                additions = additions,
        )
    }

    /**
     * List equality depends on element order, while map equality does not. Keep this in step with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
            other is ProductKindsResult &&
                    productKinds == other.productKinds &&
                    additions == other.additions

    /**
     * Hashes the same properties that equals compares.
     */
    override fun hashCode(): Int = Objects.hash(productKinds, additions)

    override fun toString(): String {
        return "ProductKindsResult(productKinds=$productKinds,additions=$additions)"
    }
}
