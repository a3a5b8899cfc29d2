/*
 * A list of subscriber ID strings, sent as the JSON key subscriberId through Moshi and parcelable
 * on Android. equals, hashCode and toString all use only that list, so two bodies with the same
 * IDs in the same order are equal and hash alike. The nested Builder collects the list before
 * building.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true,
)
public class SubscribersPostRequestBody(
    @Json(name = "subscriberId")
    public val subscriberId: List<String>,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is SubscribersPostRequestBody &&
            this.subscriberId == other.subscriberId
    }

    override fun hashCode(): Int = Objects.hash(
        this.subscriberId,
    )

    override fun toString(): String {
        return "SubscribersPostRequestBody(" +
            "subscriberId=$subscriberId" +
            ")"
    }

    public class Builder(
        public var subscriberId: List<String>? = null,
    ) {
        public fun setSubscriberId(subscriberId: List<String>): Builder = apply {
            this.subscriberId = subscriberId
        }

        /**
         * Throws NullPointerException if setSubscriberId was never called, because the list has no
         * default.
         */
        public fun build(): SubscribersPostRequestBody = SubscribersPostRequestBody(
            subscriberId = this.subscriberId!!,
        )
    }
}
