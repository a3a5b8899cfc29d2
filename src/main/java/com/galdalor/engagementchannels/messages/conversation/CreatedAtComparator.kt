/*
 * Orders messages by createdAt ascending, so createdAt 5 sorts before 9; compareValues puts a null
 * createdAt first.
 */
package com.galdalor.engagementchannels.messages.conversation

import com.galdalor.engagementchannels.messages.dto.Message

class CreatedAtComparator : Comparator<Message> {
    override fun compare(m1: Message, m2: Message): Int = compareValues(m1.createdAt, m2.createdAt)
}
