/*
 * Pairs one subscriber ID with a flag saying whether it is subscribed, as a Moshi-mapped and
 * parcelable value. equals, hashCode and toString cover both fields, so bodies with the same ID
 * but different flags are unequal. The nested Builder sets the fields one at a time before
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
/**
 * Both properties are non-null, so every body carries an ID and an explicit flag.
 */
public class SubscribersPostResponseBody(
    @Json(name = "subscriberId")
    public val subscriberId: String,
    @Json(name = "isSubscribed")
    public val isSubscribed: Boolean,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is SubscribersPostResponseBody &&
            this.subscriberId == other.subscriberId &&
            this.isSubscribed == other.isSubscribed
    }

    override fun hashCode(): Int = Objects.hash(
        this.subscriberId,
        this.isSubscribed,
    )

    override fun toString(): String {
        return "SubscribersPostResponseBody(" +
            "subscriberId=$subscriberId," +
            "isSubscribed=$isSubscribed" +
            ")"
    }

    /**
     * isSubscribed starts as false, so build needs only setSubscriberId. Leaving subscriberId null
     * makes build throw NullPointerException.
     */
    public class Builder(
        public var subscriberId: String? = null,
        public var isSubscribed: Boolean? = false,
    ) {
        public fun setSubscriberId(subscriberId: String): Builder = apply {
            this.subscriberId = subscriberId
        }

        public fun setIsSubscribed(isSubscribed: Boolean): Builder = apply {
            this.isSubscribed = isSubscribed
        }

        public fun build(): SubscribersPostResponseBody = SubscribersPostResponseBody(
            subscriberId = this.subscriberId!!,
            isSubscribed = this.isSubscribed!!,
        )
    }
}
