/*
 * Wraps a single amount in a Parcelize-generated Parcelable. The private constructor leaves the
 * Builder, or the internal lambda factory, as the only way to create it.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
class SetLowBalanceAmountScreenSavedStateHandleArgs private constructor(
    val amount: BigDecimal
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality rests only on amount and is scale-sensitive, so 5.0 and 5.00 compare unequal.
        return other is SetLowBalanceAmountScreenSavedStateHandleArgs && amount == other.amount
    }

    override fun hashCode(): Int = amount.hashCode()

    override fun toString(): String = "SetLowBalanceAmountScreenSavedStateHandleArgs(amount=$amount)"

    class Builder {

        // Property setter is hidden from Java, which uses the fluent setter below.
        var amount: BigDecimal? = null
            @JvmSynthetic set

        fun setAmount(amount: BigDecimal) = apply {
            this.amount = amount
        }

        /**
         * Fails with IllegalStateException through checkNotNull if no amount was set before build.
         */
        fun build() =
            SetLowBalanceAmountScreenSavedStateHandleArgs(checkNotNull(amount))
    }
}

internal fun SetLowBalanceAmountScreenSavedStateHandleArgs(
    init: SetLowBalanceAmountScreenSavedStateHandleArgs.Builder.() -> Unit
): SetLowBalanceAmountScreenSavedStateHandleArgs =
    SetLowBalanceAmountScreenSavedStateHandleArgs.Builder().apply(init).build()
