/*
 * Parcelable pair of topic id and name, made only through Builder or the factory function at the
 * bottom, which applies an init lambda to a new Builder.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Topic private constructor(
    val id: String,
    val name: String
) : Parcelable {
    class Builder {
        var id: String? = null

        var name: String? = null

        fun setId(id: String) = apply {
            this.id = id
        }

        fun setName(name: String) = apply {
            this.name = name
        }

        /**
         * Both fields are required: a missing id or name throws IllegalStateException.
         */
        fun build() = Topic(
            id ?: error("Required value was null."),
            name ?: error("Required value was null.")
        )
    }
}

inline fun Topic(init: (Topic.Builder).() -> Unit) = Topic.Builder().apply(init).build()
