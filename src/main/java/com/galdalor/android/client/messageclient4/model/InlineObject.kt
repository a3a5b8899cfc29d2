/*
 * Holds one optional byte array under the JSON key attachment, is parcelable, compares by the
 * bytes and offers a Builder for chained setup.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class InlineObject(
  @Json(name = "attachment")
  public val attachment: ByteArray? = null
) : Parcelable {

    /**
     * Compares array contents rather than references, and treats two null attachments as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is InlineObject && attachment.contentEquals(other.attachment)

    /**
     * Hashes the content hash, so equal bytes give equal hashes; a null attachment gives
     * Objects.hash(0) = 31.
     */
    override fun hashCode(): Int = Objects.hash(attachment.contentHashCode())

    override fun toString(): String = "InlineObject(attachment=$attachment)"

    public class Builder {
        // Plain setter is hidden from Java so the chaining setter can use its name.
        @set:JvmSynthetic
        public var attachment: ByteArray? = null

        public fun setAttachment(attachment: ByteArray?): Builder {
            this.attachment = attachment
            return this
        }

        public fun build(): InlineObject = InlineObject(attachment = attachment)
    }
}
