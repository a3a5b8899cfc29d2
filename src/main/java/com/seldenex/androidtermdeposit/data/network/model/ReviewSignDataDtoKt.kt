/*
 * Converts review-and-sign data, turning each document into its presentation form and keeping the
 * confirmation flag.
 */
@file:JvmName("ReviewSignDataDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.ReviewSignData

fun ReviewSignDataDto.map(): ReviewSignData {
    val docs = documents.map {
        it.toDocument()
    }

    return ReviewSignData(docs, documentsConfirmed)
}
