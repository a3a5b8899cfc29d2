/*
 * Wraps a list of per-arrangement balance histories with optional string additions as an immutable
 * value with Moshi and Parcelable support. equals, hashCode and toString are written by hand over
 * the two properties, and a Builder plus a block-taking factory build instances.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * **AccountBalanceHistory** Used to retrieve account balance history.
 *
 * @property additions Product-kind specific properties.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class AccountBalanceHistory(
    @Json(name = "items")
    public val items: List<AccountBalanceHistoryForArrangement>,
    @Json(name = "additions")
    public val additions: Map<String, String?>? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean =
        other is AccountBalanceHistory && items == other.items && additions == other.additions

    /**
     * Objects.hash gives 31 * (31 + items.hashCode()) + the hash of additions, counting 0 when it
     * is null, so it matches the two properties equals compares.
     */
    override fun hashCode(): Int = Objects.hash(items, additions)

    override fun toString(): String = "AccountBalanceHistory(items=$items,additions=$additions)"

    public class Builder {
        public var items: List<AccountBalanceHistoryForArrangement>? = null
        public var additions: Map<String, String?>? = null
        public fun setItems(items: List<AccountBalanceHistoryForArrangement>): Builder = apply { this.items = items }
        public fun setAdditions(additions: Map<String, String?>?): Builder = apply { this.additions = additions }
        /**
         * items!! throws NullPointerException if setItems was never called; an empty list is
         * accepted.
         */
        public fun build(): AccountBalanceHistory = AccountBalanceHistory(
             items = items!!,
             additions = additions,
        )

    }
}

/**
 * Builds a [AccountBalanceHistory] by running [initializer] on a fresh [AccountBalanceHistory.Builder].
 */
fun AccountBalanceHistory(initializer: AccountBalanceHistory.Builder.() -> Unit): AccountBalanceHistory {
  val builder = AccountBalanceHistory.Builder()
  // Runs the block with the Builder as receiver, so it can set items and additions directly.
  builder.initializer()
  return builder.build()
}
