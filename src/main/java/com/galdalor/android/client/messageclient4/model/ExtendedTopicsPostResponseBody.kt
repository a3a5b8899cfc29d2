package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
* Serves as an extended response object type.
* @property name Name of topic.
* @property subscribers List of successful subscribers
* @property failedSubscriberIds List of failed subscribers
* @property mailoutTopic Specifies if this topic is a mailout topic.
* @property additions Additional information.
* @property id Identifier of the topic.
*/
@JsonClass(generateAdapter = true)
@Parcelize
public class ExtendedTopicsPostResponseBody(
    /* Name of topic. */
    @Json(name = "name") public val name: String,
    /* List of successful subscribers */
    @Json(name = "subscribers") public val subscribers: List<String>? = null,
    /* List of failed subscribers */
    @Json(name = "failedSubscriberIds") public val failedSubscriberIds: List<String>? = null,
    /* Specifies if this topic is a mailout topic. */
    @Json(name = "mailoutTopic") public val mailoutTopic: Boolean? = null,
    /* Additional information. */
    @Json(name = "additions") public val additions: Map<String, String>? = null,
    /* Identifier of the topic. */
    @Json(name = "id") public val id: String
) : Parcelable {

    /**
     * Equal only when all six fields match by value; lists compare element by element in order, so
     * the same subscribers in another order are not equal.
     */
    override fun equals(other: Any?): Boolean = other is ExtendedTopicsPostResponseBody &&
        name == other.name &&
        subscribers == other.subscribers &&
        failedSubscriberIds == other.failedSubscriberIds &&
        mailoutTopic == other.mailoutTopic &&
        additions == other.additions &&
        id == other.id

    /**
     * Uses the same six fields as equals, so equal bodies always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(name, subscribers, failedSubscriberIds, mailoutTopic, additions, id)

    override fun toString(): String = "ExtendedTopicsPostResponseBody(name=$name,subscribers=$subscribers," +
        "failedSubscriberIds=$failedSubscriberIds,mailoutTopic=$mailoutTopic,additions=$additions,id=$id)"

    /**
     * Builder for creating [ExtendedTopicsPostResponseBody] instances.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    public class Builder {
        /**
         * Name and id are nullable here so fields can be set in any order, but build throws
         * NullPointerException if either is still null.
         */
        public var name: String? = null
        public var subscribers: List<String>? = null
        public var failedSubscriberIds: List<String>? = null
        /**
         * Leaving this null keeps the flag unspecified, which stays distinct from false.
         */
        public var mailoutTopic: Boolean? = null
        public var additions: Map<String, String>? = null
        public var id: String? = null
        /**
         * The setter takes a non-null name, yet the property can still be assigned null directly
         * and would fail at build.
         */
        public fun setName(name: String): Builder = apply { this.name = name }
        public fun setSubscribers(subscribers: List<String>?): Builder = apply { this.subscribers = subscribers }
        public fun setFailedSubscriberIds(failedSubscriberIds: List<String>?): Builder =
                apply { this.failedSubscriberIds = failedSubscriberIds }
        public fun setMailoutTopic(mailoutTopic: Boolean?): Builder = apply { this.mailoutTopic = mailoutTopic }
        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }
        /**
         * Either this or the id property must be set before build, since build asserts id is
         * non-null.
         */
        public fun setId(id: String): Builder = apply { this.id = id }
        /**
         * build a new object instance
         */
        public fun build(): ExtendedTopicsPostResponseBody = ExtendedTopicsPostResponseBody(
            name!!,
            subscribers,
            failedSubscriberIds,
            mailoutTopic,
            additions,
            id!!
        )
    }
}
