package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * Recipient of a notification.
 * - [userId] User identifier.
 * - [serviceAgreementId] Service agreement identifier.
 * - [additions] Additional properties and values that should be conveyed with Recipient.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class Recipient(
    @Json(name = "userId") public val userId: String,
    @Json(name = "serviceAgreementId") public val serviceAgreementId: String? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Equality compares all three fields, and additions is compared by map contents. hashCode uses
     * the same fields, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Recipient &&
            userId == other.userId &&
            serviceAgreementId == other.serviceAgreementId &&
            additions == other.additions

    override fun hashCode(): Int = Objects.hash(userId, serviceAgreementId, additions)

    override fun toString(): String =
        "Recipient(userId=$userId,serviceAgreementId=$serviceAgreementId,additions=$additions)"

    /**
     * Fields here are nullable so they can be set in any order. build() throws
     * NullPointerException if userId was never set.
     */
    public class Builder {
        /**
         * The user ID of the recipient.
         */
        @set:JvmName("setUserId")
        public var userId: String? = null

        /**
         * The service agreement ID of the recipient.
         */
        @set:JvmName("setServiceAgreementId")
        public var serviceAgreementId: String? = null

        /**
         * The additions of the recipient.
         */
        @set:JvmName("setAdditions")
        public var additions: Map<String, String>? = null

        /**
         * Sets the [serviceAgreementId] property of the [Recipient].
         */
        public fun setServiceAgreementId(serviceAgreementId: String?): Builder = apply {
            this.serviceAgreementId = serviceAgreementId
        }

        /**
         * Sets the [userId] property of the [Recipient].
         */
        public fun setUserId(userId: String): Builder = apply { this.userId = userId }

        /**
         * Sets the [additions] property of the [Recipient].
         */
        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }

        /**
         * Builds a [Recipient].
         */
        @Suppress("ThrowsCount")
        public fun build(): Recipient = Recipient(
            userId = userId!!,
            serviceAgreementId = serviceAgreementId,
            additions = additions
        )
    }
}
