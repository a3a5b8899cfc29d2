package com.galdalor.android.client.messagecenter.dto

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Attachment file details; createdAt stays a string, parsed on demand by createdAtAsDate.
 */
interface Metadata : DbsDto {

    override val additions: Map<String, String>?

    /**
     * File id.
     */
    val id: String

    /**
     * File name.
     */
    val filename: String

    /**
     * File size.
     */
    val size: Long

    /**
     * Creation date and time of this file
     */
    val createdAt: String

}
