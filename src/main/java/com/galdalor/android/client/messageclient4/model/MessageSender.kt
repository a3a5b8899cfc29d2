/*
 * Describes a message sender by a required name, an optional id and an optional string map, which
 * can be turned into JSON through Moshi and passed between processes as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one layout: the name, the id, then a presence
 * flag, an entry count and the key-value pairs. Both must therefore change together.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

@JsonClass(generateAdapter = true)
public class MessageSender(
    @Json(name = "name")
    public val name: String,
    @Json(name = "id")
    public val id: String? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {
    public companion object CREATOR : Parcelable.Creator<MessageSender> {
        override fun createFromParcel(parcel: Parcel): MessageSender = MessageSender(
            name = parcel.readString()!!,
            id = parcel.readString(),
            additions = if (parcel.readInt() != 0) {
                mutableMapOf<String, String>().apply {
                    // The map is rebuilt in insertion order, so its entries come back in the order
                    // the source map iterated them.
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            } else null
        )

        override fun newArray(size: Int): Array<MessageSender?> = arrayOfNulls(size)
    }

    public class Builder {
        public var name: String? = null

        public var id: String? = null

        public var additions: Map<String, String>? = null

        public fun setName(name: String): Builder = apply { this.name = name }

        public fun setId(id: String?): Builder = apply { this.id = id }

        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }

        /**
         * Throws NullPointerException if setName was never called.
         */
        public fun build(): MessageSender = MessageSender(name!!, id, additions)
    }

    override fun equals(other: Any?): Boolean =
        other is MessageSender && name == other.name && id == other.id && additions == other.additions

    override fun hashCode(): Int = Objects.hash(name, id, additions)

    override fun toString(): String = "MessageSender(name=$name,id=$id,additions=$additions)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        // Writes 1, the count and the pairs when additions exist, otherwise only 0.
        additions?.let { it ->
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (entry in it.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
    }
}
