/*
 * Pairs an account type name with a ListPosition to describe one header row.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.engagementchannels.core.list.ListPosition

data class AccountListHeader(
    val accountTypeName: String,
    val position: ListPosition
)
