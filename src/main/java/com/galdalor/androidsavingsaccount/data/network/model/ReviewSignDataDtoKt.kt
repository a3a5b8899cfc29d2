/*
 * Maps review-and-sign data to presentation form, converting every document in order and copying
 * the confirmation flag unchanged.
 */
@file:JvmName("ReviewSignDataDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.ReviewSignData

fun ReviewSignDataDto.map(): ReviewSignData {
    val reviewSignDocuments = documents.map { it.toDocument() }
    return ReviewSignData(reviewSignDocuments, documentsConfirmed)
}
