/*
 * Writes the array to path, overwriting any existing file, and closes the stream even when the
 * write fails.
 */
package com.galdalor.retailOriginationChangeCard.presentation.utils

import java.io.File
import java.io.FileOutputStream

internal fun ByteArray.saveDocument(path: String) {
    val stream = FileOutputStream(File(path))
    stream.use { it.write(this) }
}
