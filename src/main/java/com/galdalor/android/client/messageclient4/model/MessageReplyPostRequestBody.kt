/*
 * Holds a message reply's body, its optional sender, attachment list and string map, and carries
 * it between processes as a Parcelable and to and from JSON through the Moshi-generated adapter.
 * writeToParcel writes the Parcel layout, and CREATOR.createFromParcel reads it back field by
 * field in the same order, so a change to one must be mirrored in the other. The nested Builder
 * lets an instance be assembled step by step, and the content-based equals and hashCode compare
 * instances by their four fields.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

@JsonClass(generateAdapter = true)
public class MessageReplyPostRequestBody(
    @Json(name = "body")
    public val body: String,
    @Json(name = "sender")
    public val sender: MessageSender? = null,
    @Json(name = "attachments")
    public val attachments: List<String>? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {
    public companion object CREATOR : Parcelable.Creator<MessageReplyPostRequestBody> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, and each nullable object
         * is preceded by an int flag where 0 means null. The body is read with a non-null
         * assertion, which holds because writeToParcel always writes the non-null body first.
         */
        override fun createFromParcel(parcel: Parcel): MessageReplyPostRequestBody = MessageReplyPostRequestBody(
            body = parcel.readString()!!,
            sender = if (parcel.readInt() != 0) MessageSender.CREATOR.createFromParcel(parcel) else null,
            attachments = parcel.createStringArrayList(),
            additions = if (parcel.readInt() != 0) {
                mutableMapOf<String, String>().apply {
                    // The entry count written before the pairs drives the loop; for example, a
                    // count of 2 reads four strings as key, value, key, value.
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            } else null
        )

        override fun newArray(size: Int): Array<MessageReplyPostRequestBody?> = arrayOfNulls(size)
    }

    public class Builder {
        public var body: String? = null

        public var sender: MessageSender? = null

        public var attachments: List<String>? = null

        public var additions: Map<String, String>? = null

        public fun setBody(body: String): Builder = apply { this.body = body }

        public fun setSender(sender: MessageSender?): Builder = apply { this.sender = sender }

        public fun setAttachments(attachments: List<String>?): Builder = apply { this.attachments = attachments }

        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }

        /**
         * Throws NullPointerException if body was never set, while the other three fields fall
         * back to null.
         */
        public fun build(): MessageReplyPostRequestBody = MessageReplyPostRequestBody(body!!, sender, attachments, additions)
    }

    override fun equals(other: Any?): Boolean =
        other is MessageReplyPostRequestBody && body == other.body && sender == other.sender &&
            attachments == other.attachments && additions == other.additions

    override fun hashCode(): Int = Objects.hash(body, sender, attachments, additions)

    override fun toString(): String =
        "MessageReplyPostRequestBody(body=$body,sender=$sender,attachments=$attachments,additions=$additions)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        // Writes 1 and then the sender's own parcel data, or only 0 when there is no sender, which
        // matches the flag check in createFromParcel.
        sender?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeStringList(attachments)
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
