package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Mobile notification specific definition: how to route the notification
 */
@JsonClass(generateAdapter = true)
@Parcelize
class Routing(
    /* The location/screen to route to */
    @Json(name = "where-to")
    val whereMinusTo: kotlin.String? = null,
    /* Additional data */
    @Json(name = "data")
    val data: @RawValue kotlin.Any? = null,
    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
) : Parcelable {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return other is Routing &&
            whereMinusTo == other.whereMinusTo &&
            data == other.data &&
            additions == other.additions
    }

    override fun hashCode(): kotlin.Int = Objects.hash(whereMinusTo, data, additions)

    override fun toString(): kotlin.String =
        "Routing(whereMinusTo=$whereMinusTo,data=$data,additions=$additions)"

    class Builder {
        // The property setters are hidden from Java; the chaining setters below are used instead.
        var whereMinusTo: kotlin.String? = null
            @JvmSynthetic set
        var data: kotlin.Any? = null
            @JvmSynthetic set
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
            @JvmSynthetic set
        fun setWhereMinusTo(whereMinusTo: kotlin.String?) = apply { this.whereMinusTo = whereMinusTo }
        fun setData(data: kotlin.Any?) = apply { this.data = data }
        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) = apply { this.additions = additions }
        fun build() = Routing(whereMinusTo, data, additions)
    }
}
