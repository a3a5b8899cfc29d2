/*
 * Turns the generated client's delete-drafts response into the app DTO, passing deleted through as
 * deletedItems and failed as failedItems.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.DeleteDraftsResponseBody
import com.galdalor.engagementchannels.messages.dto.DeleteDraftsResponse

internal fun DeleteDraftsResponseBody.toDeleteDraftsResponse() =
    DeleteDraftsResponse {
        deletedItems = this@toDeleteDraftsResponse.deleted
        failedItems = this@toDeleteDraftsResponse.failed
    }
