/*
 * Carries the message body to preview, parcelable for Android and mapped by Moshi to a JSON object
 * with one body key, and built directly or through its Builder.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class MailoutPreviewRequestBody(

    /**
     * Body of the message that should be previewed.
     *
     */
    @param:Json(name = "body")
    public val body: String,

) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is MailoutPreviewRequestBody && body == other.body

    override fun hashCode(): Int = Objects.hash(body)

    override fun toString(): String = "MailoutPreviewRequestBody(body=$body)"

    public class Builder {
        private var body: String? = null

        public fun setBody(body: String): Builder = apply {
            this.body = body
        }

        /**
         * Returns Unit rather than the Builder, so it cannot be chained, and a null stored here
         * makes build throw NullPointerException through !!.
         */
        public fun setBodyNullable(body: String?) {
            this.body = body
        }

        public fun build(): MailoutPreviewRequestBody {
            return MailoutPreviewRequestBody(
                body = body!!
            )
        }

        public fun getBody(): String? {
            return body
        }
    }
}
