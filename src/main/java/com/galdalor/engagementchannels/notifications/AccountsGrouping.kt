package com.galdalor.engagementchannels.notifications

/**
 * How the accounts of the notification settings are listed: as one list, or under a header per account type.
 */
enum class AccountsGrouping {
    NONE,
    ACCOUNT_TYPE,
}
