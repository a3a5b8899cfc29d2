/*
 * Holds one balance history value as optional currency and balance strings, both defaulting to
 * null. It is parcelable for Android and is bound to JSON by a generated adapter. Equality and
 * hashing compare both fields, so two instances with the same strings, or with both fields null,
 * are equal.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/***
 * Model class to bind data from source.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class BalanceHistoryItemValue(
    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "balance")
    val balance: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is BalanceHistoryItemValue && currency == other.currency && balance == other.balance
    }

    override fun hashCode(): Int = Objects.hash(currency, balance)

    override fun toString(): String = "BalanceHistoryItemValue(currency=$currency,balance=$balance)"

    class Builder {

        var currency: String? = null
        var balance: String? = null

        fun setCurrency(currency: String?): Builder {
            this.currency = currency
            return this
        }
        
        fun setBalance(balance: String?): Builder {
            this.balance = balance
            return this
        }

        /**
         * Unlike the builder of BadRequestError, this build never fails, because unset fields
         * simply stay null.
         */
        fun build(): BalanceHistoryItemValue {
            return BalanceHistoryItemValue(currency, balance)
        }
    }
}
