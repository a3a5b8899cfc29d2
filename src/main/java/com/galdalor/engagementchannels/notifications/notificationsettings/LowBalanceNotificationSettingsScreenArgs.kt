/*
 * Carries the account and recipe specification ID for the low balance notification settings screen
 * as a Parcelable, with the Parcelize plugin generating the parcel code from the two constructor
 * properties. Instances come from the nested Builder, which throws at build if either value is
 * missing.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Parcelable

import com.galdalor.engagementchannels.notifications.dto.Account

import kotlinx.parcelize.Parcelize

/**
 * Arguments for the low balance notification settings screen.
 *
 * @property account The account to display the notification settings for.
 * @property recipeSpecificationId The ID of the type of alert/recipe.
 */
@Parcelize
class LowBalanceNotificationSettingsScreenArgs private constructor(
    val account: Account,
    val recipeSpecificationId: String,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LowBalanceNotificationSettingsScreenArgs &&
            account == other.account &&
            recipeSpecificationId == other.recipeSpecificationId
    }

    /**
     * Computes 31 × the account's hash + the ID's hash, wrapping on Int overflow; for example,
     * hashes 1 and 5 give 36.
     */
    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + recipeSpecificationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LowBalanceNotificationSettingsScreenArgs(account=" + account +
            ", recipeSpecificationId=" + recipeSpecificationId + ")"
    }

    class Builder {

        /**
         * Both fields start as null, so build catches a value that was never supplied instead of
         * falling back to a default.
         */
        var account: Account? = null

        var recipeSpecificationId: String? = null

        fun setAccount(account: Account) = apply { this.account = account }

        fun setRecipeSpecificationId(recipeSpecificationId: String) =
            apply { this.recipeSpecificationId = recipeSpecificationId }

        /**
         * checkNotNull throws IllegalStateException when either field is still null; an empty ID
         * string passes.
         */
        fun build() = LowBalanceNotificationSettingsScreenArgs(
            account = checkNotNull(account),
            recipeSpecificationId = checkNotNull(recipeSpecificationId),
        )
    }
}

/**
 * Helper function for the [LowBalanceNotificationSettingsScreenArgs] builder.
 */
inline fun LowBalanceNotificationSettingsScreenArgs(
    init: LowBalanceNotificationSettingsScreenArgs.Builder.() -> Unit,
) = LowBalanceNotificationSettingsScreenArgs.Builder().apply(init).build()
