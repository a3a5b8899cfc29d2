/*
 * Wraps an Account with its ListPosition as a parcelable list row and derives an enabled flag from
 * the account's recipes.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Parcel
import android.os.Parcelable

import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.notifications.dto.Account

data class AccountListItem(
    val account: Account,
    val position: ListPosition
) : Parcelable {
    // Shows the account notifications as enabled if at least one recipe has
    // its push/sms/email notifications enabled.
    val notificationsEnabled: Boolean =
        account.actionRecipes.asSequence().any { it.hasPushSmsEmailEnabled() }

    /**
     * Writes the account, then the position; createFromParcel reads them back in this same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        account.writeToParcel(parcel, 0)
        parcel.writeParcelable(position, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountListItem> {
        /**
         * notificationsEnabled is not parcelled but recomputed by the constructor from the
         * restored account; the !! throws if no position was written.
         */
        override fun createFromParcel(parcel: Parcel): AccountListItem = AccountListItem(
            Account.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(AccountListItem::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<AccountListItem?> = arrayOfNulls(size)
    }
}
