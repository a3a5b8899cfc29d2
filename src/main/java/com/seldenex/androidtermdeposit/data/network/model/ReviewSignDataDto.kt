/*
 * Holds the review-and-sign documents and whether they were confirmed.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class ReviewSignDataDto(
    val documents: List<DocumentDto>,
    val documentsConfirmed: Boolean
)
