package com.galdalor.android.utils.net

/**
 * One part of a multipart body: the form field [name], the optional [filename] sent in the
 * Content-Disposition header, the raw [body] bytes and the part's own [contentType].
 */
data class PartContent(
    val name: String,
    val filename: String? = null,
    val body: ByteArray,
    val contentType: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartContent) return false
        return name == other.name && filename == other.filename &&
            body.contentEquals(other.body) && contentType == other.contentType
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + body.contentHashCode()
        result = 31 * result + (contentType?.hashCode() ?: 0)
        return result
    }
}
