/*
 * Holds four required values: id, filename, size as BigDecimal and createdAt as OffsetDateTime.
 * They map to JSON keys of the same names through a generated Moshi adapter, and the object can be
 * passed as a Parcelable. The Builder collects them as nullable vars, and build() turns them into
 * the immutable object.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class Metadata(
    @Json(name = "id")
    public val id: String,
    @Json(name = "filename")
    public val filename: String,
    @Json(name = "size")
    public val size: BigDecimal,
    @Json(name = "createdAt")
    public val createdAt: OffsetDateTime,
) : Parcelable {
    /**
     * BigDecimal.equals also compares scale, so sizes 1.0 and 1.00 make two Metadata unequal.
     * OffsetDateTime.equals also compares offset, so the same instant written with different
     * offsets also differs.
     */
    public override fun equals(other: Any?): Boolean = other is Metadata && id == other.id &&
        filename == other.filename && size == other.size && createdAt == other.createdAt

    public override fun hashCode(): Int = Objects.hash(id, filename, size, createdAt)

    public override fun toString(): String =
        "Metadata(id=$id,filename=$filename,size=$size,createdAt=$createdAt)"

    public class Builder {
        public var id: String? = null
        public var filename: String? = null
        public var size: BigDecimal? = null
        public var createdAt: OffsetDateTime? = null
        public fun setId(id: String): Metadata.Builder = apply {
            this.id = id
        }
        public fun setFilename(filename: String): Metadata.Builder = apply {
            this.filename = filename
        }
        public fun setSize(size: BigDecimal): Metadata.Builder = apply {
            this.size = size
        }
        public fun setCreatedAt(createdAt: OffsetDateTime): Metadata.Builder = apply {
            this.createdAt = createdAt
        }
        /**
         * Every field must be set before build(). The first unset field in argument order throws
         * NullPointerException; for example, with id set and filename missing, the call fails on
         * filename.
         */
        public fun build(): Metadata = Metadata(
            id = id!!,
            filename = filename!!,
            size = size!!,
            createdAt = createdAt!!,
        )
    }
}
