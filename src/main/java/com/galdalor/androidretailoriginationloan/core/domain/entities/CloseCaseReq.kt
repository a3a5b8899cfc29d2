/*
 * Request data with a required interactionId and optional status and subStatus codes, which are
 * null unless given.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

data class CloseCaseReq(
    val interactionId: String,
    val status: Int? = null,
    val subStatus: Int? = null
)
