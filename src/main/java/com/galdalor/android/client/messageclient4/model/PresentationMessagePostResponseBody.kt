/*
 * Holds the id returned after posting a presentation message; it is parcelable and has a generated
 * Moshi adapter.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PresentationMessagePostResponseBody(
    @Json(name = "id")
    val id: String
) : Parcelable {

    class Builder {
        private var id: String? = null

        fun setId(id: String) = apply { this.id = id }
        fun setIdNullable(id: String?) {
            this.id = id
        }

        /**
         * Throws NullPointerException if no id was set, including after setIdNullable(null).
         */
        fun build(): PresentationMessagePostResponseBody {

            return PresentationMessagePostResponseBody(
                id = id!!,
            )
        }

        fun getId(): String? = id
    }
}
