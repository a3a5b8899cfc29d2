/*
 * Carries the Account that the account notification settings screen needs, as a Parcelable built
 * through a Builder that requires the account.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Parcel
import android.os.Parcelable

import com.galdalor.engagementchannels.notifications.dto.Account

class AccountNotificationSettingsScreenArgs private constructor(
    val account: Account
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountNotificationSettingsScreenArgs> {
        override fun createFromParcel(parcel: Parcel): AccountNotificationSettingsScreenArgs = AccountNotificationSettingsScreenArgs(
            account = Account.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<AccountNotificationSettingsScreenArgs?> = arrayOfNulls(size)
    }

    /**
     * Only the account is written, and createFromParcel reads it back with Account.CREATOR, so the
     * two must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        account.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountNotificationSettingsScreenArgs) return false

        if (account != other.account) return false

        return true
    }

    override fun hashCode(): Int = account.hashCode()

    override fun toString(): String = "AccountNotificationSettingsScreenArgs(account=$account)"

    class Builder {
        var account: Account? = null
            @JvmSynthetic set

        fun setAccount(account: Account) = apply { this.account = account }

        /**
         * checkNotNull throws IllegalStateException when setAccount was never called, so an
         * instance never lacks its account.
         */
        fun build() = AccountNotificationSettingsScreenArgs(checkNotNull(account))
    }
}

/**
 * Applies init to a fresh Builder and then builds, failing as build does if no account is set.
 */
inline fun AccountNotificationSettingsScreenArgs(init: AccountNotificationSettingsScreenArgs.Builder.() -> Unit) =
    AccountNotificationSettingsScreenArgs.Builder().apply(init).build()
