/*
 * Holds the body for creating a topic: a required name, an optional subscriber list, an optional
 * mailout flag that defaults to false, and an optional map of extra string pairs. It can be put in
 * a Parcel. Equality, hashing and the text form cover all four fields. A Builder collects them
 * before build checks the name.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 *  Request body of a topics POST request.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class TopicsPostRequestBody(
    @Json(name = "name")
    val name: String,
    @Json(name = "subscribers")
    val subscribers: List<String>? = null,
    @Json(name = "mailoutTopic")
    val mailoutTopic: Boolean? = false,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
) : Parcelable {

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        // mailoutTopic is a nullable Boolean, so a body holding null and one holding false are not
        // equal and may hash differently.
        return (other is TopicsPostRequestBody) && name == other.name && subscribers == other.subscribers && mailoutTopic == other.mailoutTopic && additions == other.additions
    }

    /** @suppress */
    override fun hashCode(): Int {
        return Objects.hash(name, subscribers, mailoutTopic, additions)
    }

    /** @suppress */
    override fun toString(): String {
        return "TopicsPostRequestBody(name=$name,subscribers=$subscribers,mailoutTopic=$mailoutTopic,additions=$additions)"
    }

    @Suppress("EmptyClassBlock")
    class Builder {

        var name: String? = null
        var subscribers: List<String>? = null
        /**
         * Starts at false, like the constructor default, so a builder that never touches the flag
         * builds the same body as the constructor. Calling setMailoutTopic(null) still stores
         * null.
         */
        var mailoutTopic: Boolean? = false
        var additions: Map<String, String>? = null

        fun setName(name: String) = apply { this.name = name }
        fun setSubscribers(subscribers: List<String>?) = apply { this.subscribers = subscribers }
        fun setMailoutTopic(mailoutTopic: Boolean?) = apply { this.mailoutTopic = mailoutTopic }
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Creates a [TopicsPostRequestBody] instance based on the current builder properties.
         *
         * @throws [NullPointerException]  if name is null.
         */
        fun build(): TopicsPostRequestBody {
            // Throws NullPointerException through !! when name is still null.
            return TopicsPostRequestBody(
                name = name!!,
                subscribers = subscribers,
                mailoutTopic = mailoutTopic,
                additions = additions,
            )
        }
    }
}
