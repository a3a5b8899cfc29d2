/*
 * Holds the id of a message recipient as a parcelable value. Its nested Builder collects the id as
 * a nullable field, and build() throws NullPointerException when no id has been set.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Recipients data
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class RecipientsData(
    @Json(name = "id")
    val id: String
) : Parcelable {

    class Builder {
        private var id: String? = null

        fun setId(id: String) = apply { this.id = id }
        fun setIdNullable(id: String?) {
            this.id = id
        }

        fun build(): RecipientsData {

            return RecipientsData(
                id = id!!,
            )
        }

        fun getId(): String? = id
    }
}
