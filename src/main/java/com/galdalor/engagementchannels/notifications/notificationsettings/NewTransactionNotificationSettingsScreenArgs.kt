/*
 * Carries an Account and a recipe specification id as a Parcelable value that can only be made
 * through its Builder. Both Builder fields start as null, and build fails unless each one has been
 * set.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Parcelable

import com.galdalor.engagementchannels.notifications.dto.Account
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewTransactionNotificationSettingsScreenArgs private constructor(
    val account: Account,
    val recipeSpecificationId: String,
) : Parcelable {

    class Builder {

        var account: Account? = null
        var recipeSpecificationId: String? = null

        fun setAccount(account: Account) =
            apply { this.account = account }

        fun setRecipeSpecificationId(recipeSpecificationId: String) =
            apply { this.recipeSpecificationId = recipeSpecificationId }

        /**
         * checkNotNull throws IllegalStateException for any field that was never set.
         */
        fun build() = NewTransactionNotificationSettingsScreenArgs(
            checkNotNull(account),
            checkNotNull(recipeSpecificationId),
        )
    }
}
