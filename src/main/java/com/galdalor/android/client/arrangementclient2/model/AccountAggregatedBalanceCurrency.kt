/*
 * Holds a balance amount in one currency together with the number of arrangements it covers,
 * mapped to JSON by Moshi and passed between Android components as a Parcelable.
 * numberOfArrangements, amount and currencyCode are required, while additions is optional. The
 * Builder stages values in nullable fields, and build() requires the three mandatory ones to be
 * set. writeToParcel and createFromParcel must keep the same field order. Only additions carries a
 * presence flag, since the other three fields cannot be null.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.LinkedHashMap

/**
 * Unlike AccountAggregatedBalance, three properties are non-null and have no default, so JSON must
 * supply numberOfArrangements, amount and currencyCode for the generated adapter to build an
 * instance.
 */
@JsonClass(generateAdapter = true)
public class AccountAggregatedBalanceCurrency(
    @Json(name = "numberOfArrangements") public val numberOfArrangements: Int,
    @Json(name = "amount") public val amount: String,
    @Json(name = "currencyCode") public val currencyCode: String,
    @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {
    public class Builder {

        /**
         * Builder fields are nullable even for required properties, so an unset value stays
         * detectable, and the getters expose that null state.
         */
        private var numberOfArrangements: Int? = null
        private var amount: String? = null
        private var currencyCode: String? = null
        private var additions: Map<String, String>? = null
        public fun getNumberOfArrangements(): Int? = numberOfArrangements
        public fun getAmount(): String? = amount
        public fun getCurrencyCode(): String? = currencyCode
        public fun getAdditions(): Map<String, String>? = additions
        /**
         * The chainable setters accept only non-null values for the required properties. The
         * set*Value methods below also accept null and return Unit.
         */
        public fun setNumberOfArrangements(numberOfArrangements: Int): Builder = apply {
            this.numberOfArrangements = numberOfArrangements
        }

        public fun setAmount(amount: String): Builder = apply {
            this.amount = amount
        }

        public fun setCurrencyCode(currencyCode: String): Builder = apply {
            this.currencyCode = currencyCode
        }

        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }

        public fun setNumberOfArrangementsValue(numberOfArrangements: Int?): Unit {
            this.numberOfArrangements = numberOfArrangements
        }

        public fun setAmountValue(amount: String?): Unit {
            this.amount = amount
        }

        public fun setCurrencyCodeValue(currencyCode: String?): Unit {
            this.currencyCode = currencyCode
        }

        public fun setAdditionsValue(additions: Map<String, String>?): Unit {
            this.additions = additions
        }

        /**
         * The !! operators throw NullPointerException if numberOfArrangements, amount or
         * currencyCode was never set, or was set back to null through a set*Value call.
         */
        public fun build(): AccountAggregatedBalanceCurrency = AccountAggregatedBalanceCurrency(
            numberOfArrangements = this.numberOfArrangements!!,
            amount = this.amount!!,
            currencyCode = this.currencyCode!!,
            additions = this.additions
        )
    }

    /**
     * Compares the properties in turn and stops at the first mismatch. additions is compared by
     * map content.
     */
    public override fun equals(other: Any?): Boolean = when {
        other !is AccountAggregatedBalanceCurrency -> false
        numberOfArrangements != other.numberOfArrangements -> false
        amount != other.amount -> false
        currencyCode != other.currencyCode -> false
        additions != other.additions -> false
        else -> true
    }

    /**
     * Hashes the same four properties that equals compares, which keeps the two consistent.
     */
    public override fun hashCode(): Int = java.util.Objects.hash(numberOfArrangements, amount,
            currencyCode, additions)

    public override fun toString(): String = "AccountAggregatedBalanceCurrency(" +
            "numberOfArrangements=${numberOfArrangements}" +
            ",amount=${amount}" +
            ",currencyCode=${currencyCode}" +
            ",additions=${additions}" +
            ")"

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountAggregatedBalanceCurrency> =
            object : Parcelable.Creator<AccountAggregatedBalanceCurrency> {
                public override fun newArray(size: Int): Array<AccountAggregatedBalanceCurrency?> =
                    arrayOfNulls(size)

                @Suppress("UNCHECKED_CAST")
                public override fun createFromParcel(parcel: Parcel):
                        `AccountAggregatedBalanceCurrency` {
                    // No presence flag precedes these three values, matching writeToParcel. The !!
                    // on each string fails if a null string is read.
                    val numberOfArrangements = parcel.readInt()
                    val amount = parcel.readString()!!
                    val currencyCode = parcel.readString()!!
                    // additions is stored as a flag, a size, then key and value pairs in insertion
                    // order. For example, a single entry is written as 1, 1, key, value, and a
                    // null map as a lone 0.
                    val additions = if(parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String?, String?>(size)
                        repeat(size) {
                            val key = parcel.readString()
                            map[key] = parcel.readString()
                        }
                        map as Map<String, String>
                    } else null
                    return `AccountAggregatedBalanceCurrency`(
                            numberOfArrangements = numberOfArrangements,
                            amount = amount,
                            currencyCode = currencyCode,
                            additions = additions,
                    )
                }
            }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
        // Writes the required fields unconditionally, in the order createFromParcel reads them.
        parcel.writeInt(this.numberOfArrangements)
        parcel.writeString(this.amount)
        parcel.writeString(this.currencyCode)
        // also returns the map, so the elvis branch writes 0 only when additions is null.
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
 * Builds a [AccountAggregatedBalanceCurrency] by running [initializer] on a fresh [AccountAggregatedBalanceCurrency.Builder].
 */
public fun AccountAggregatedBalanceCurrency(initializer: AccountAggregatedBalanceCurrency.Builder.() -> Unit): AccountAggregatedBalanceCurrency =
        AccountAggregatedBalanceCurrency.Builder().apply(initializer).build()
