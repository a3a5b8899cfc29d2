package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Answer of POST /employee/mailouts/preview: the message body as it will be shown.
 */
@Parcelize
class MailoutPreviewResponseBody(
    @Json(name = "body")
    val body: String
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is MailoutPreviewResponseBody && body == other.body

    override fun hashCode(): Int = Objects.hash(body)

    override fun toString(): String = "MailoutPreviewResponseBody(body=$body)"
}
