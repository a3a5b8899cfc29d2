/*
 * Models a bad-request reply body: a required message plus an optional list of error items. Moshi
 * maps it to its JSON keys, and Parcelable lets it travel between Android components. Its Builder
 * fills the fields step by step before constructing it.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BadRequestError(
    @Json(name = "message")
    val message: kotlin.String,
    @Json(name = "errors")
    val errors: kotlin.collections.List<com.galdalor.android.client.messageclient4.model.ErrorItem>? = null,
) : Parcelable {

    /**
     * Structural equality over the same two fields that hashCode uses, so equal errors hash alike.
     * A null errors list equals only another null list.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BadRequestError) return false
        return message == other.message && errors == other.errors
    }

    override fun hashCode(): Int = Objects.hash(message, errors)

    override fun toString(): String = "BadRequestError(message=$message,errors=$errors)"

    /**
     * Mutable staging for the constructor. build throws NullPointerException if setMessage was
     * never called, because message is required.
     */
    class Builder() {
        var message: kotlin.String? = null

        fun setMessage(message: kotlin.String) =
            apply {
                this.message = message
            }

        var errors: kotlin.collections.List<com.galdalor.android.client.messageclient4.model.ErrorItem>? = null

        fun setErrors(errors: kotlin.collections.List<com.galdalor.android.client.messageclient4.model.ErrorItem>?) =
            apply {
                this.errors = errors
            }

        fun build() =
            com.galdalor.android.client.messageclient4.model.BadRequestError(
                message!!,
                errors,
            )
    }
}
