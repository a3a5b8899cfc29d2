/*
 * Immutable attachment record that Android can pass inside a Parcel. Instances come either from
 * Builder.build, which requires every field, or from CREATOR, which reads the fields back in the
 * order writeToParcel wrote them. equals and hashCode cover all four fields, so two instances with
 * the same values count as the same in sets and maps.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Attachment private constructor(
    val id: String,
    val filename: String,
    val size: Long,
    val createdAt: Date
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcels carry no field names, so this order (id, filename, size, createdAt) must match
     * createFromParcel exactly. Reordering either side shifts every later read, and createdAt goes
     * in as a Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(filename)
        parcel.writeLong(size)
        parcel.writeSerializable(createdAt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Attachment &&
                id == other.id &&
                filename == other.filename &&
                size == other.size &&
                createdAt == other.createdAt
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attachment(id=$id, filename=$filename, size=$size, createdAt=$createdAt)"
    }

    class Builder {

        // Property setters get their own JVM names so they don't clash with the fluent setters.
        @set:JvmName("setIdProperty")
        var id: String? = null
        @set:JvmName("setFilenameProperty")
        var filename: String? = null
        var size: Long? = null
        @set:JvmName("setCreatedAtProperty")
        var createdAt: Date? = null

        fun setId(id: String) = apply {
            this.id = id
        }

        fun setFilename(filename: String) = apply {
            this.filename = filename
        }

        fun setSize(size: Long) = apply {
            this.size = size
        }

        fun setCreatedAt(createdAt: Date) = apply {
            this.createdAt = createdAt
        }

        /**
         * A field left unset throws IllegalStateException here. size has no default, so a builder
         * that never calls setSize fails even when the other three fields are set.
         */
        fun build() = Attachment(
            id = id ?: throw IllegalStateException("Required value was null."),
            filename = filename ?: throw IllegalStateException("Required value was null."),
            size = size ?: throw IllegalStateException("Required value was null."),
            createdAt = createdAt ?: throw IllegalStateException("Required value was null.")
        )
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {

        override fun createFromParcel(parcel: Parcel): Attachment {
            // The !! turns a null string read from the parcel into a NullPointerException instead
            // of a null id or filename.
            return Attachment(
                id = parcel.readString()!!,
                filename = parcel.readString()!!,
                size = parcel.readLong(),
                createdAt = parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
