/*
 * Holds the documents to review and whether they were confirmed.
 */
package com.galdalor.androidsavingsaccount.data.network.model

data class ReviewSignDataDto(
        val documents: List<DocumentDto>,
        val documentsConfirmed: Boolean
)
