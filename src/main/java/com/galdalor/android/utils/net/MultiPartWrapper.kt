package com.galdalor.android.utils.net

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

/**
 * A multipart request body (for example "multipart/form-data") built from [PartContent]s.
 * [NetworkConnector] sends [getContentTypeHeader] as the request Content-Type and [writeTo] as
 * the body.
 */
class MultiPartWrapper(val contentType: String) {

    /** Boundary between the parts; random per wrapper so it does not occur in the data. */
    val boundary: String = "----BBBoundary" + UUID.randomUUID().toString().replace("-", "")

    private val parts: MutableList<PartContent> = mutableListOf()

    fun addPart(part: PartContent): MultiPartWrapper {
        parts.add(part)
        return this
    }

    fun getParts(): List<PartContent> = parts.toList()

    /** The value of the request's Content-Type header, carrying the boundary. */
    fun getContentTypeHeader(): String = "$contentType; boundary=$boundary"

    /** Writes every part followed by the closing boundary. */
    @Throws(IOException::class)
    fun writeTo(out: OutputStream) {
        for (part in parts) {
            val header = StringBuilder()
            header.append("--").append(boundary).append(CRLF)
            header.append("Content-Disposition: form-data; name=\"").append(part.name).append('"')
            if (part.filename != null) {
                header.append("; filename=\"").append(part.filename).append('"')
            }
            header.append(CRLF)
            header.append("Content-Type: ").append(part.contentType ?: DEFAULT_PART_TYPE).append(CRLF)
            header.append(CRLF)
            out.write(header.toString().toByteArray(Charsets.UTF_8))
            out.write(part.body)
            out.write(CRLF.toByteArray(Charsets.UTF_8))
        }
        out.write("--$boundary--$CRLF".toByteArray(Charsets.UTF_8))
        out.flush()
    }

    /** The whole body as bytes. */
    fun toByteArray(): ByteArray {
        val out = ByteArrayOutputStream()
        writeTo(out)
        return out.toByteArray()
    }

    private companion object {
        const val CRLF = "\r\n"
        const val DEFAULT_PART_TYPE = "application/octet-stream"
    }
}
