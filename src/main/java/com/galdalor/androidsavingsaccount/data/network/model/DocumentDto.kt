/*
 * Network representation of a document: its status, title and file name.
 */
package com.galdalor.androidsavingsaccount.data.network.model

data class DocumentDto(
    val status: String,
    val title: String,
    val filename: String
)
