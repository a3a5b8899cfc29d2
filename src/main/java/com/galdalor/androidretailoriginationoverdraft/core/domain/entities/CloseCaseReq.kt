/*
 * Holds a required interaction id plus optional status and sub-status integers, both defaulting to
 * null.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

data class CloseCaseReq(
    val interactionId: String,
    val status: Int? = null,
    val subStatus: Int? = null
)
