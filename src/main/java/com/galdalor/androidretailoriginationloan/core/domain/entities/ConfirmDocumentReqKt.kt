/*
 * Adds isValid, which is true only when no ConfirmDocumentReq field is null, so empty strings
 * still pass.
 */
@file:JvmName("ConfirmDocumentReqKt")

package com.galdalor.androidretailoriginationloan.core.domain.entities

fun ConfirmDocumentReq.isValid(): Boolean {
    return this.interactionId != null && this.documentName != null && this.documentType != null
}
