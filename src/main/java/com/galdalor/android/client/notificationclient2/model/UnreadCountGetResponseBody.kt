package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class UnreadCountGetResponseBody(
    @Json(name = "unread")
    val unread: kotlin.Int,
    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
) : Parcelable {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return other is UnreadCountGetResponseBody &&
            unread == other.unread &&
            additions == other.additions
    }

    override fun hashCode(): kotlin.Int = Objects.hash(unread, additions)

    override fun toString(): kotlin.String =
        "UnreadCountGetResponseBody(unread=$unread,additions=$additions)"

    class Builder {
        // The property setters are hidden from Java; the chaining setters below are used instead.
        var unread: kotlin.Int? = null
            @JvmSynthetic set
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
            @JvmSynthetic set
        fun setUnread(unread: kotlin.Int) = apply { this.unread = unread }
        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) = apply { this.additions = additions }
        fun build() = UnreadCountGetResponseBody(unread!!, additions)
    }
}
