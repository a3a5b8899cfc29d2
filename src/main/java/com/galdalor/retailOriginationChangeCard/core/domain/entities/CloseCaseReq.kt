/*
 * Request data holding an interaction id plus an optional status and sub-status, both null by
 * default.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

data class CloseCaseReq(
    val interactionId: String,
    val status: Int? = null,
    val subStatus: Int? = null
)
