package com.galdalor.android.client.messagecenter.dto

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Outcome of a read state change, reporting changed and failed conversation ids separately.
 */
interface ConversationsReadStateResponse : DbsDto {
    override val additions: Map<String, String>?

    /**
     * The list of IDs of conversations whose read state changed as the result of the request.
     */
    val changedItems: List<String>

    /**
     * The list of IDs of conversations whose read state change failed as the result of the request.
     */
    val failedItems: List<String>
}
