/*
 * Holds the single error message of an internal-server-error response as a Parcelable value that
 * Moshi reads and writes through its generated adapter. The Builder collects message step by step,
 * and equality, hash and text form all depend on message alone.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class InternalServerError(
        /**
         * Error message
         *
         */
        @Json(name = "message")
        public val message: String,
) : Parcelable {
    public class Builder {

        /**
         * Stays null until set; build() then throws NullPointerException from the !! on message.
         */
        public var message: String? = null
            /**
             * The setter is hidden from Java, so Java callers go through setMessage, which returns
             * the builder for chaining.
             */
            @JvmSynthetic set

        public fun setMessage(message: String): Builder = apply {
            this.message = message
        }

        /**
         * Build class from the builder
         */
        public fun build(): InternalServerError =
                InternalServerError(
                        message = message!!,
                )
    }

    override fun equals(other: Any?): Boolean {
        return other is InternalServerError &&
                message == other.message
    }

    override fun hashCode(): Int = Objects.hash(
            message,
    )

    override fun toString(): String = "InternalServerError(" +
            "message=$message" +
		    ")"
}
