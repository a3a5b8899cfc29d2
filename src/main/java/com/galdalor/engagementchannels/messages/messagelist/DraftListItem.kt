/*
 * Pairs one draft's info with its position in the list, as a single list entry.
 */
package com.galdalor.engagementchannels.messages.messagelist

import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.messages.dto.DraftInfo

data class DraftListItem(
    val item: DraftInfo,
    val position: ListPosition
)
