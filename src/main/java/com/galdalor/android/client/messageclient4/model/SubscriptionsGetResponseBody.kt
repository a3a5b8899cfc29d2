/*
 * A subscription record with required id, internalUserId and subscriptionDate strings plus an
 * optional subscriberName, mapped to same-named JSON keys for Moshi and parcelable on Android.
 * Equality and hashing use all four fields, a null subscriberName included. The nested Builder and
 * the top-level builder function allow step-by-step creation, enforcing the three required fields
 * only when build runs.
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
public class SubscriptionsGetResponseBody(
    @Json(name = "id")
    public val id: String,
    @Json(name = "internalUserId")
    public val internalUserId: String,
    @Json(name = "subscriptionDate")
    public val subscriptionDate: String,
    @Json(name = "subscriberName")
    public val subscriberName: String? = null,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is SubscriptionsGetResponseBody &&
            this.id == other.id &&
            this.internalUserId == other.internalUserId &&
            this.subscriptionDate == other.subscriptionDate &&
            this.subscriberName == other.subscriberName
    }

    override fun hashCode(): Int = Objects.hash(
        this.id,
        this.internalUserId,
        this.subscriptionDate,
        this.subscriberName,
    )

    override fun toString(): String {
        return "SubscriptionsGetResponseBody(" +
            "id=$id," +
            "internalUserId=$internalUserId," +
            "subscriptionDate=$subscriptionDate," +
            "subscriberName=$subscriberName" +
            ")"
    }

    public class Builder(
        public var id: String? = null,
        public var internalUserId: String? = null,
        public var subscriptionDate: String? = null,
        public var subscriberName: String? = null,
    ) {
        public fun setId(id: String): Builder = apply {
            this.id = id
        }

        public fun setInternalUserId(internalUserId: String): Builder = apply {
            this.internalUserId = internalUserId
        }

        public fun setSubscriptionDate(subscriptionDate: String): Builder = apply {
            this.subscriptionDate = subscriptionDate
        }

        /**
         * Unlike the other setters, this one accepts null, to match the optional property.
         */
        public fun setSubscriberName(subscriberName: String?): Builder = apply {
            this.subscriberName = subscriberName
        }

        /**
         * Throws NullPointerException for the first of id, internalUserId or subscriptionDate
         * still null, checked in that order. subscriberName passes through as null when unset.
         */
        public fun build(): SubscriptionsGetResponseBody = SubscriptionsGetResponseBody(
            id = this.id!!,
            internalUserId = this.internalUserId!!,
            subscriptionDate = this.subscriptionDate!!,
            subscriberName = this.subscriberName,
        )
    }
}

/**
 * For example, SubscriptionsGetResponseBody { id = "1"; internalUserId = "u"; subscriptionDate =
 * "d" } yields a body whose subscriberName is null.
 */
public inline fun SubscriptionsGetResponseBody(initializer: SubscriptionsGetResponseBody.Builder.() -> Unit):
    SubscriptionsGetResponseBody = SubscriptionsGetResponseBody.Builder().apply(initializer).build()
