/*
 * Describes one document as received: its status, title and file name.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class DocumentDto(
    val status: String,
    val title: String,
    val filename: String
)
