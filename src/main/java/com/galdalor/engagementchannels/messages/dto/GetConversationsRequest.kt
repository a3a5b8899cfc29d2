/*
 * Holds optional mailbox, paging and sorting choices for a conversation list query, and can be
 * made only through the nested Builder because the constructor is private. Each setter stores its
 * value and returns the same Builder, so calls chain. Build copies the fields as they are, so
 * anything left unset stays null.
 */
package com.galdalor.engagementchannels.messages.dto

data class GetConversationsRequest @Suppress("LongParameterList") private constructor(

    val mailboxType: MailboxType?,
    val page: Int?,
    val size: Int?,
    val orderBy: OrderBy?,
    val direction: Direction?,
) {

    class Builder {

        var mailboxType: MailboxType? = null

        var page: Int? = null

        var size: Int? = null

        var orderBy: OrderBy? = null

        var direction: Direction? = null

        fun setMailboxType(mailboxType: MailboxType?) = apply { this.mailboxType = mailboxType }

        fun setPage(page: Int?) = apply { this.page = page }

        fun setSize(size: Int?) = apply { this.size = size }

        fun setOrderBy(orderBy: OrderBy?) = apply { this.orderBy = orderBy }

        fun setDirection(direction: Direction?) = apply { this.direction = direction }

        fun build() = GetConversationsRequest(
            mailboxType = mailboxType,
            page = page,
            size = size,
            orderBy = orderBy,
            direction = direction
        )
    }
}
