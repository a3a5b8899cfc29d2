/*
 * Wraps a sender's name as a Parcelable value, made only through Builder or the lambda factory
 * below.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sender private constructor(val name: String) : Parcelable {
    class Builder {
        var name: String? = null

        fun setName(name: String) = apply {
            this.name = name
        }

        /**
         * Throws IllegalStateException if name was never set.
         */
        fun build() = Sender(
            name ?: error("Required value was null.")
        )
    }
}

inline fun Sender(init: (Sender.Builder).() -> Unit) = Sender.Builder().apply(init).build()
