/*
 * Holds one required Boolean, resolved, read from and written to JSON under the key of the same
 * name by a generated Moshi adapter, and passable as a Parcelable. The nested Builder collects the
 * flag as a nullable var, and build() turns it into the immutable object.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class MessageThreadResolutionRequestBody(
    @Json(name = "resolved")
    public val resolved: Boolean,
) : Parcelable {
    public override fun equals(other: Any?): Boolean = other is MessageThreadResolutionRequestBody &&
        resolved == other.resolved

    public override fun hashCode(): Int = Objects.hash(resolved)

    public override fun toString(): String = "MessageThreadResolutionRequestBody(resolved=$resolved)"

    public class Builder {
        public var resolved: Boolean? = null
        public fun setResolved(resolved: Boolean): MessageThreadResolutionRequestBody.Builder = apply {
            this.resolved = resolved
        }
        /**
         * build() needs resolved to be set, through setResolved or the public var; otherwise the
         * !! throws NullPointerException.
         */
        public fun build(): MessageThreadResolutionRequestBody = MessageThreadResolutionRequestBody(
            resolved = resolved!!,
        )
    }
}
