package com.galdalor.androidretailoriginationoverdraft.presentation.utils

import java.io.File
import java.io.FileOutputStream

/**
 *  Saves the bytes as a File to the Path provided by param
 */
fun ByteArray.saveDocument(path: String) {
    // Creates or overwrites the file; its parent directory must already exist.
    val stream = FileOutputStream(File(path))
    stream.use { it.write(this) }
}
