/*
 * Holds the id of a newly created mailout, parcelable for Android and mapped to JSON by Moshi,
 * with a Builder and a lambda-style factory for step-by-step construction.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class MailoutPostResponseBody(

    /**
     * New mailout ID.
     *
     */
    @param:Json(name = "id")
    public val id: String,

) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is MailoutPostResponseBody && id == other.id

    override fun hashCode(): Int = Objects.hash(id)

    override fun toString(): String = "MailoutPostResponseBody(id=$id)"

    public class Builder {
        private var id: String? = null

        public fun setId(id: String): Builder = apply {
            this.id = id
        }

        /**
         * Unlike setId this returns Unit, so it cannot be chained, and it accepts null, which
         * build then rejects.
         */
        public fun setIdNullable(id: String?) {
            this.id = id
        }

        /**
         * Throws NullPointerException through !! when no id was set.
         */
        public fun build(): MailoutPostResponseBody {
            return MailoutPostResponseBody(
                id = id!!
            )
        }

        public fun getId(): String? {
            return id
        }
    }
}

inline fun MailoutPostResponseBody(
    initializer: MailoutPostResponseBody.Builder.() -> Unit,
): MailoutPostResponseBody = MailoutPostResponseBody.Builder().apply(initializer).build()
