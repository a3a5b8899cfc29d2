/*
 * Maps a file name to a FileFormat using only its extension, ignoring case. The String extension
 * function simply delegates to the plain function.
 */
package com.galdalor.engagementchannels.messages.conversation

/**
 * Get file format
 */
@JvmName("fileFormatOf")
internal fun String.getFileFormat(): FileFormat = getFileFormat(this)

internal fun getFileFormat(filename: String): FileFormat = when {
    // Each check lowercases the name first, so "Photo.JPG" gives IMG. A name with no listed
    // suffix, such as "notes.txt" or "pdf", falls through to UNKNOWN.
    filename.lowercase().endsWith(".jpeg") ||
        filename.lowercase().endsWith(".jpg") ||
        filename.lowercase().endsWith(".png") -> FileFormat.IMG
    filename.lowercase().endsWith(".doc") ||
        filename.lowercase().endsWith(".docx") -> FileFormat.DOC
    filename.lowercase().endsWith(".xls") ||
        filename.lowercase().endsWith(".xlsx") -> FileFormat.XLS
    filename.lowercase().endsWith(".csv") -> FileFormat.CSV
    filename.lowercase().endsWith(".pdf") -> FileFormat.PDF
    else -> FileFormat.UNKNOWN
}
