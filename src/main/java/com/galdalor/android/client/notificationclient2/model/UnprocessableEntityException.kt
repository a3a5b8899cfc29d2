package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * The result of the request could not be processed
 */
@JsonClass(generateAdapter = true)
@Parcelize
class UnprocessableEntityException(
    @Json(name = "errorDetails")
    val errorDetails: ErrorDetails? = null
) : Parcelable {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return other is UnprocessableEntityException &&
            errorDetails == other.errorDetails
    }

    override fun hashCode(): kotlin.Int = Objects.hash(errorDetails)

    override fun toString(): kotlin.String =
        "UnprocessableEntityException(errorDetails=$errorDetails)"

    class Builder {
        // The property setter is hidden from Java; the chaining setter below is used instead.
        var errorDetails: ErrorDetails? = null
            @JvmSynthetic set
        fun setErrorDetails(errorDetails: ErrorDetails?) = apply { this.errorDetails = errorDetails }
        fun build() = UnprocessableEntityException(errorDetails)
    }
}
