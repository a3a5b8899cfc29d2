package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Returns a balance amount value per currency. **AccountAggregatedBalanceCurrency** Account aggregation per balance per currency.
 *
 * @property additions Product-kind specific properties.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class AccountAggregatedBalanceCurrency(
    val numberOfArrangements: Int,
    val amount: String,
    val currencyCode: String,
    val additions: Map<String, String?>? = null,
) : Parcelable {
    /**
     * Every setter accepts null, but build throws IllegalArgumentException through requireNotNull
     * when numberOfArrangements, amount or currencyCode is still unset. additions may stay null.
     */
    public class Builder {
        private var numberOfArrangements: Int? = null
        private var amount: String? = null
        private var currencyCode: String? = null
        private var additions: Map<String, String?>? = null
        public fun setNumberOfArrangements(numberOfArrangements: Int?): Builder = apply { this.numberOfArrangements = numberOfArrangements }
        public fun setAmount(amount: String?): Builder = apply { this.amount = amount }
        public fun setCurrencyCode(currencyCode: String?): Builder = apply { this.currencyCode = currencyCode }
        public fun setAdditions(additions: Map<String, String?>?): Builder = apply { this.additions = additions }
        public fun build(): AccountAggregatedBalanceCurrency = AccountAggregatedBalanceCurrency(
             numberOfArrangements = requireNotNull(numberOfArrangements),
             amount = requireNotNull(amount),
             currencyCode = requireNotNull(currencyCode),
             additions = additions,
        )

    }
}

/**
 * Named like the class, so AccountAggregatedBalanceCurrency { setAmount("1") } reads like a
 * constructor call. It runs the initializer on a fresh Builder and fails in build like the Builder
 * does.
 */
public fun AccountAggregatedBalanceCurrency(initializer: AccountAggregatedBalanceCurrency.Builder.() -> Unit): AccountAggregatedBalanceCurrency =
        AccountAggregatedBalanceCurrency.Builder().apply(initializer).build()
