/*
 * A Parcelable model for an arrangement's balance history, holding its identifier, its list of
 * history items and an optional map of extra string properties. Equality, hashing and text form
 * are all value based and cover all three fields. The nested Builder lets callers set fields one
 * at a time, and build() then requires the identifier and the history to have been set.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * represents a historical data of account balance by arrangementId.
 *
 * @property arrangementId - identifier of the arrangement.
 * @property balanceHistory - list of historical balances.
 * @property additions - map of additional properties which are non-standard for the used specification.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class AccountBalanceHistoryForArrangement(
    @Json(name = "arrangementId")
    public val arrangementId: String,
    @Json(name = "balanceHistory")
    public val balanceHistory: List<AccountBalanceHistoryItem>,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * Two instances that differ only in additions are unequal, because additions is compared as
     * well.
     */
    override fun equals(other: Any?): Boolean =
        other is AccountBalanceHistoryForArrangement &&
            arrangementId == other.arrangementId &&
            balanceHistory == other.balanceHistory &&
            additions == other.additions

    /**
     * Hashes the same three fields that equals compares, so equal instances always produce equal
     * hash codes.
     */
    override fun hashCode(): Int = Objects.hash(arrangementId, balanceHistory, additions)

    override fun toString(): String =
        "AccountBalanceHistoryForArrangement(arrangementId=$arrangementId,balanceHistory=$balanceHistory,additions=$additions)"

    /**
     * Each setter assigns the matching property and returns the same Builder, so calls can be
     * chained. The properties can also be assigned directly.
     */
    @Suppress("unused")
    public class Builder {

        public var arrangementId: String? = null

        public fun setArrangementId(arrangementId: String): Builder {
            this.arrangementId = arrangementId
            return this
        }

        public var balanceHistory: List<AccountBalanceHistoryItem>? = null

        public fun setBalanceHistory(balanceHistory: List<AccountBalanceHistoryItem>): Builder {
            this.balanceHistory = balanceHistory
            return this
        }

        public var additions: Map<String, String>? = null

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * The !! operator throws NullPointerException if arrangementId or balanceHistory was never
         * set. The additions field may stay null.
         */
        public fun build(): AccountBalanceHistoryForArrangement {
            return AccountBalanceHistoryForArrangement(
                arrangementId!!,
                balanceHistory!!,
                additions
            )
        }
    }
}
