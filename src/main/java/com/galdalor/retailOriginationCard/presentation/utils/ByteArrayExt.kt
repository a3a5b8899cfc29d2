/*
 * Writes the bytes to the file at path, replacing any existing content. use closes the stream even
 * if writing fails.
 */
package com.galdalor.retailOriginationCard.presentation.utils

import java.io.File
import java.io.FileOutputStream

internal fun ByteArray.saveDocument(path: String) {
    FileOutputStream(File(path)).use {
        it.write(this)
    }
}
