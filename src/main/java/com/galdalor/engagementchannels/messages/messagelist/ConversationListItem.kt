/*
 * Pairs one conversation's info with its list position, so both travel together as a single list
 * entry.
 */
package com.galdalor.engagementchannels.messages.messagelist

import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.messages.dto.ConversationInfo

data class ConversationListItem(
    val item: ConversationInfo,
    val position: ListPosition
)
