package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Returns a balance amount value per balance type. **AccountAggregatedBalance** Accounts aggregation aggregated per balance type.
 *
 * @property productKindName Name of the product kind.
 * @property aggregatedBalances Account balance aggregation per balance per currency.
 * @property additions Product-kind specific properties.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class AccountAggregatedBalance(
    val id: String? = null,
    val productKindName: String? = null,
    val balanceType: String? = null,
    val numberOfArrangements: Int? = null,
    val aggregatedBalances: List<AggregatedBalance>? = null,
    val additions: Map<String, String?>? = null,
) : Parcelable {
    /**
     * Every field is optional, so build never throws. Unset fields stay null, matching the
     * constructor defaults.
     */
    public class Builder {
        private var id: String? = null
        private var productKindName: String? = null
        private var balanceType: String? = null
        private var numberOfArrangements: Int? = null
        private var aggregatedBalances: List<AggregatedBalance>? = null
        private var additions: Map<String, String?>? = null
        public fun setId(id: String?): Builder = apply { this.id = id }
        public fun setProductKindName(productKindName: String?): Builder = apply { this.productKindName = productKindName }
        public fun setBalanceType(balanceType: String?): Builder = apply { this.balanceType = balanceType }
        public fun setNumberOfArrangements(numberOfArrangements: Int?): Builder = apply { this.numberOfArrangements = numberOfArrangements }
        /**
         * The list reference is stored as given, so later changes to a mutable list passed in also
         * show up in an instance built from it.
         */
        public fun setAggregatedBalances(aggregatedBalances: List<AggregatedBalance>?): Builder = apply { this.aggregatedBalances = aggregatedBalances }
        public fun setAdditions(additions: Map<String, String?>?): Builder = apply { this.additions = additions }
        /**
         * Arguments are passed by name, so reordering constructor parameters does not break this
         * call.
         */
        public fun build(): AccountAggregatedBalance = AccountAggregatedBalance(
             id = id,
             productKindName = productKindName,
             balanceType = balanceType,
             numberOfArrangements = numberOfArrangements,
             aggregatedBalances = aggregatedBalances,
             additions = additions,
        )

    }
}

/**
 * A top-level function named like the class. A lambda argument cannot match the primary
 * constructor, so AccountAggregatedBalance { setId("a") } resolves here and builds through the
 * Builder.
 */
public fun AccountAggregatedBalance(initializer: AccountAggregatedBalance.Builder.() -> Unit): AccountAggregatedBalance =
        AccountAggregatedBalance.Builder().apply(initializer).build()
