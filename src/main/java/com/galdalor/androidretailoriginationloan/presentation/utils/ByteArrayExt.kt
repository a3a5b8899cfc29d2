/*
 * Writes a byte array to the file at the given path, closing the stream afterwards.
 */
package com.galdalor.androidretailoriginationloan.presentation.utils

import java.io.File
import java.io.FileOutputStream

internal fun ByteArray.saveDocument(path: String) {
    val docOutputStream = FileOutputStream(File(path))
    docOutputStream.use { it.write(this) }
}
