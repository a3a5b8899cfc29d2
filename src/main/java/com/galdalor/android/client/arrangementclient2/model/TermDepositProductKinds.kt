/*
 * Holds one group of term deposit products, with an optional name, aggregated balance and string
 * additions, and moves it across Android parcels. writeToParcel and Creator.createFromParcel share
 * one field order, with an int flag before each nullable nested value and a count before each
 * collection. Builder collects the values one at a time and passes them to the constructor through
 * build(). The top-level function at the end wraps Builder so callers can configure it in a
 * lambda.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class TermDepositProductKinds(
    @Json(name = "products")
    public val products: kotlin.collections.List<TermDeposit>,
    @Json(name = "name")
    public val name: kotlin.String? = null,
    @Json(name = "aggregatedBalance")
    public val aggregatedBalance: SummaryAggregatedBalance? = null,
    @Json(name = "additions")
    public val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) : Parcelable {
    /**
     * Compares all four fields by value, so separately built instances with equal contents are
     * equal; hashCode hashes the same four fields, which keeps it consistent with this.
     */
    public override fun equals(other: kotlin.Any?): kotlin.Boolean = other is
            TermDepositProductKinds &&
            products == other.products &&
            name == other.name &&
            aggregatedBalance == other.aggregatedBalance &&
            additions == other.additions

    public override fun hashCode(): kotlin.Int = java.util.Objects.hash(products, name,
            aggregatedBalance, additions)

    public override fun toString(): kotlin.String =
            "TermDepositProductKinds(products=$products,name=$name,aggregatedBalance=$aggregatedBalance,additions=$additions)"

    public override fun describeContents(): Int = 0

    /**
     * Writes the product count and then each product; for two products the parcel starts with 2,
     * followed by both records. The name is written directly, while the balance and the map are
     * each preceded by 1 when present or 0 when null.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
        parcel.writeInt(products.size)
        products.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(name)
        aggregatedBalance?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // A map of "a" to "x" is written as 1, 1, "a", "x", while a null map is written as just 0.
        // The reader must therefore test the flag before it reads a count.
        additions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TermDepositProductKinds> = Creator()

    }

    public class Creator : Parcelable.Creator<TermDepositProductKinds> {
        public override fun newArray(size: Int): Array<TermDepositProductKinds?> =
                arrayOfNulls(size)

        /**
         * Reads in exactly the order writeToParcel wrote, so changing one method without the other
         * misaligns every later read.
         */
        public override fun createFromParcel(`in`: Parcel): TermDepositProductKinds {
            val products = mutableListOf<TermDeposit>()
            // A count of 0 gives an empty range and therefore an empty list.
            for (i in 1..`in`.readInt()) {
                products += creatorOf<TermDeposit>().createFromParcel(`in`)
            }
            return TermDepositProductKinds(
                products,
                `in`.readString(),
                if (`in`.readInt() != 0) {
                    creatorOf<SummaryAggregatedBalance>().createFromParcel(`in`)
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    // Entries are taken as read, without null checks
                    mutableMapOf<kotlin.String?, kotlin.String?>().apply {
                        // Each pass reads a key and then its value; a repeated key keeps the later
                        // value.
                        for (i in 1..`in`.readInt()) {
                            put(`in`.readString(), `in`.readString())
                        }
                    } as kotlin.collections.Map<kotlin.String, kotlin.String>
                } else {
                    null
                }
            )
        }
    }

    /**
     * Every field starts null, but products has no default in the class, so it must be set before
     * build().
     */
    public class Builder {
        private var products: kotlin.collections.List<TermDeposit>? = null

        private var name: kotlin.String? = null

        private var aggregatedBalance: SummaryAggregatedBalance? = null

        private var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        public fun setProducts(products: kotlin.collections.List<TermDeposit>): Builder = apply {
            this.products = products
        }

        public fun setName(name: kotlin.String?): Builder = apply {
            this.name = name
        }

        public fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?): Builder =
                apply {
                    this.aggregatedBalance = aggregatedBalance
                }

        public fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?):
                Builder = apply {
            this.additions = additions
        }

        /**
         * These _2 setters store the same fields but return Unit, so they cannot be chained, and
         * setProducts_2 also accepts null.
         */
        public fun setProducts_2(products: kotlin.collections.List<TermDeposit>?) {
            this.products = products
        }

        public fun setName_2(name: kotlin.String?) {
            this.name = name
        }

        public fun setAggregatedBalance_2(aggregatedBalance: SummaryAggregatedBalance?) {
            this.aggregatedBalance = aggregatedBalance
        }

        public fun setAdditions_2(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) {
            this.additions = additions
        }

        /**
         * Throws NullPointerException if products was never set or was set to null; the other
         * three fields stay null when unset.
         */
        public fun build(): TermDepositProductKinds = TermDepositProductKinds(
                products = products!!,
                name = name,
                aggregatedBalance = aggregatedBalance,
                additions = additions,
        )

        public fun getAdditions(): kotlin.collections.Map<kotlin.String, kotlin.String>? = additions

        public fun getAggregatedBalance(): SummaryAggregatedBalance? = aggregatedBalance

        public fun getName(): kotlin.String? = name

        public fun getProducts(): kotlin.collections.List<TermDeposit>? = products
    }
}

/**
 * Creates a Builder, applies the lambda to it and builds, so the lambda must set products, for
 * example TermDepositProductKinds { setProducts(list) }.
 */
public inline fun TermDepositProductKinds(initializer: TermDepositProductKinds.Builder.() -> Unit):
        TermDepositProductKinds = TermDepositProductKinds.Builder().apply(initializer).build()
