/*
 * Converts a network document DTO into the presentation Document by copying every field as is.
 */
@file:JvmName("DocumentDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.Document

fun DocumentDto.toDocument(): Document {
    return Document(
        status = this.status,
        title = this.title,
        filename = this.filename
    )
}
