/*
 * Holds one aggregated balance record that Moshi maps to and from JSON and that Android passes
 * between components as a Parcelable. Instances come from three places: the constructor, the
 * mutable Builder whose build() hands its six fields to a new immutable instance, or the lambda
 * function at the bottom of the file, which runs an initializer on a fresh Builder. writeToParcel
 * and CREATOR.createFromParcel must stay in step, writing and reading the same fields in the same
 * order. Each nullable field that is not a string is preceded by an int presence flag. equals,
 * hashCode and toString all cover the same six properties.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
public class AccountAggregatedBalance(
    @Json(name = "id") public val id: String? = null,
    @Json(name = "productKindName") public val productKindName: String? = null,
    @Json(name = "balanceType") public val balanceType: String? = null,
    @Json(name = "numberOfArrangements") public val numberOfArrangements: Int? = null,
    @Json(name = "aggregatedBalances") public val aggregatedBalances: List<AggregatedBalance>? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {
    /**
     * This is a mutable staging object that checks nothing, so build() succeeds even when every
     * field is still null.
     */
    public class Builder {

        private var id: String? = null
        private var productKindName: String? = null
        private var balanceType: String? = null
        private var numberOfArrangements: Int? = null
        private var aggregatedBalances: List<AggregatedBalance>? = null
        private var additions: Map<String, String>? = null
        public fun getId(): String? = id
        public fun getProductKindName(): String? = productKindName
        public fun getBalanceType(): String? = balanceType
        public fun getNumberOfArrangements(): Int? = numberOfArrangements
        public fun getAggregatedBalances(): List<AggregatedBalance>? = aggregatedBalances
        public fun getAdditions(): Map<String, String>? = additions
        /**
         * The set* methods return this builder so calls can be chained. The set*Value methods
         * below do the same assignment but return Unit.
         */
        public fun setId(id: String?): Builder = apply {
            this.id = id
        }

        public fun setProductKindName(productKindName: String?): Builder = apply {
            this.productKindName = productKindName
        }

        public fun setBalanceType(balanceType: String?): Builder = apply {
            this.balanceType = balanceType
        }

        public fun setNumberOfArrangements(numberOfArrangements: Int?): Builder = apply {
            this.numberOfArrangements = numberOfArrangements
        }

        public fun setAggregatedBalances(aggregatedBalances: List<AggregatedBalance>?): Builder = apply {
            this.aggregatedBalances = aggregatedBalances
        }

        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }

        public fun setIdValue(id: String?): Unit {
            this.id = id
        }

        public fun setProductKindNameValue(productKindName: String?): Unit {
            this.productKindName = productKindName
        }

        public fun setBalanceTypeValue(balanceType: String?): Unit {
            this.balanceType = balanceType
        }

        public fun setNumberOfArrangementsValue(numberOfArrangements: Int?): Unit {
            this.numberOfArrangements = numberOfArrangements
        }

        public fun setAggregatedBalancesValue(aggregatedBalances: List<AggregatedBalance>?): Unit {
            this.aggregatedBalances = aggregatedBalances
        }

        public fun setAdditionsValue(additions: Map<String, String>?): Unit {
            this.additions = additions
        }

        /**
         * The builder's current references are passed to the constructor as they are, so a list or
         * map set on the builder is the same object the built instance holds.
         */
        public fun build(): AccountAggregatedBalance = AccountAggregatedBalance(
            id = this.id,
            productKindName = this.productKindName,
            balanceType = this.balanceType,
            numberOfArrangements = this.numberOfArrangements,
            aggregatedBalances = this.aggregatedBalances,
            additions = this.additions
        )
    }

    /**
     * Compares the properties in turn and stops at the first mismatch. Lists and maps are compared
     * by content through their own equals.
     */
    public override fun equals(other: Any?): Boolean = when {
        other !is AccountAggregatedBalance -> false
        id != other.id -> false
        productKindName != other.productKindName -> false
        balanceType != other.balanceType -> false
        numberOfArrangements != other.numberOfArrangements -> false
        aggregatedBalances != other.aggregatedBalances -> false
        additions != other.additions -> false
        else -> true
    }

    /**
     * Hashes the same six properties that equals compares, so equal instances give equal hash
     * codes.
     */
    public override fun hashCode(): Int = java.util.Objects.hash(id, productKindName, balanceType,
            numberOfArrangements, aggregatedBalances, additions)

    public override fun toString(): String = "AccountAggregatedBalance(" +
            "id=${id}" +
            ",productKindName=${productKindName}" +
            ",balanceType=${balanceType}" +
            ",numberOfArrangements=${numberOfArrangements}" +
            ",aggregatedBalances=${aggregatedBalances}" +
            ",additions=${additions}" +
            ")"

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountAggregatedBalance> =
            object : Parcelable.Creator<AccountAggregatedBalance> {
                public override fun newArray(size: Int): Array<AccountAggregatedBalance?> =
                    arrayOfNulls(size)

                // Reads values in exactly the order writeToParcel writes them. Any change to the
                // order on one side misreads every value that follows.
                @Suppress("UNCHECKED_CAST")
                public override fun createFromParcel(parcel: Parcel): `AccountAggregatedBalance` {
                    val id = parcel.readString()
                    val productKindName = parcel.readString()
                    val balanceType = parcel.readString()
                    // A leading int of 0 means null; otherwise the next int is the value. For
                    // example, the ints 1, 3 give 3, and a lone 0 gives null.
                    val numberOfArrangements = if(parcel.readInt() != 0) parcel.readInt() else null
                    // After the presence flag comes the element count, followed by that many
                    // AggregatedBalance entries.
                    val aggregatedBalances = if(parcel.readInt() != 0) {
                        MutableList(parcel.readInt()) {
                            creatorOf<AggregatedBalance>().createFromParcel(parcel)
                        }
                    } else null
                    // Rebuilds the map in a LinkedHashMap so the entries keep the order they were
                    // written in. For example, a two-entry map is read as flag 1, size 2, then
                    // key, value, key, value.
                    val additions = if(parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String?, String?>(size)
                        repeat(size) {
                            val key = parcel.readString()
                            map[key] = parcel.readString()
                        }
                        map as Map<String, String>
                    } else null
                    return `AccountAggregatedBalance`(
                            id = id,
                            productKindName = productKindName,
                            balanceType = balanceType,
                            numberOfArrangements = numberOfArrangements,
                            aggregatedBalances = aggregatedBalances,
                            additions = additions,
                    )
                }
            }
    }
    override fun describeContents(): Int = 0

    /**
     * Strings are written directly because a Parcel string can itself carry null. The other
     * nullable fields are prefixed with 1 when present and 0 when null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
        parcel.writeString(this.id)
        parcel.writeString(this.productKindName)
        parcel.writeString(this.balanceType)
        // also returns its receiver, so the elvis branch writes 0 only when the field is null.
        this.numberOfArrangements?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        this.aggregatedBalances?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (element in it) {
                // Each element writes itself inline with flags 0, not as a typed Parcelable, so
                // the reading side must read the elements back in the same way.
                element.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        this.additions?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (element in it) {
                parcel.writeString(element.key)
                parcel.writeString(element.value)
            }
        } ?: parcel.writeInt(0)
    }
}

/**
 * Builds a [AccountAggregatedBalance] by running [initializer] on a fresh [AccountAggregatedBalance.Builder].
 */
public fun AccountAggregatedBalance(initializer: AccountAggregatedBalance.Builder.() -> Unit): AccountAggregatedBalance =
        AccountAggregatedBalance.Builder().apply(initializer).build()
