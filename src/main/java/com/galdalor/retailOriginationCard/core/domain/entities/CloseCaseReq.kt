/*
 * Request data carrying an interaction id, with optional status and subStatus that default to
 * null.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

data class CloseCaseReq (
    val interactionId: String,
    val status: Int? = null,
    val subStatus: Int? = null
)
