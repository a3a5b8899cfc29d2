/*
 * Carries the currency code and amount handed to the low balance amount screen, made Parcelable
 * through the Parcelize plugin. The private constructor leaves the Builder, or the internal
 * factory that applies a lambda to one, as the only way to create it.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
class SetLowBalanceAmountScreenArgs private constructor(
    val currencyCode: String?,
    val amount: BigDecimal
) : Parcelable {

    /**
     * BigDecimal equality also compares scale, so amounts 1.0 and 1.00 make two args unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SetLowBalanceAmountScreenArgs &&
            currencyCode == other.currencyCode &&
            amount == other.amount
    }

    /**
     * A null currency code contributes 0, so with no code the hash is just amount.hashCode().
     */
    override fun hashCode(): Int = (currencyCode?.hashCode() ?: 0) * 31 + amount.hashCode()

    override fun toString(): String =
        "SetLowBalanceAmountScreenArgs(currencyCode=$currencyCode, amount=$amount)"

    class Builder {

        // Property setters are hidden from Java, which uses the fluent setters below.
        var currencyCode: String? = null
            @JvmSynthetic set
        var amount: BigDecimal? = null
            @JvmSynthetic set

        fun setCurrencyCode(currencyCode: String?) = apply {
            this.currencyCode = currencyCode
        }

        fun setAmount(amount: BigDecimal) = apply {
            this.amount = amount
        }

        /**
         * checkNotNull throws IllegalStateException when setAmount was never called, while a
         * missing currency code stays null.
         */
        fun build() =
            SetLowBalanceAmountScreenArgs(currencyCode, checkNotNull(amount))
    }
}

internal fun SetLowBalanceAmountScreenArgs(
    init: SetLowBalanceAmountScreenArgs.Builder.() -> Unit
): SetLowBalanceAmountScreenArgs = SetLowBalanceAmountScreenArgs.Builder().apply(init).build()
