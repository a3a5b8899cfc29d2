/*
 * Carries a single optional byte array under the JSON key attachment; it is parcelable, compares
 * by array content and offers a Builder for chained configuration.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class InlineObject1(
  @Json(name = "attachment")
  public val attachment: ByteArray? = null
) : Parcelable {

    /**
     * Equality checks the bytes themselves, so distinct arrays with the same content match, and
     * two nulls match.
     */
    override fun equals(other: Any?): Boolean =
        other is InlineObject1 && attachment.contentEquals(other.attachment)

    /**
     * Consistent with equals; for example, a null attachment hashes to 31, from Objects.hash(0).
     */
    override fun hashCode(): Int = Objects.hash(attachment.contentHashCode())

    override fun toString(): String = "InlineObject1(attachment=$attachment)"

    public class Builder {
        // Plain setter is hidden from Java so the chaining setter can use its name.
        @set:JvmSynthetic
        public var attachment: ByteArray? = null

        public fun setAttachment(attachment: ByteArray?): Builder {
            this.attachment = attachment
            return this
        }

        public fun build(): InlineObject1 = InlineObject1(attachment = attachment)
    }
}
