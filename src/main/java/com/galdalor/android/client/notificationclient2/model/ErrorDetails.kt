package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Details of an unprocessable request: a message and the fields it concerns (see ErrorDetailsJsonAdapter).
 */
@JsonClass(generateAdapter = true)
@Parcelize
class ErrorDetails(
    @Json(name = "message")
    val message: String,
    @Json(name = "errorFields")
    val errorFields: List<ErrorField>
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is ErrorDetails && message == other.message && errorFields == other.errorFields

    override fun hashCode(): Int = Objects.hash(message, errorFields)

    override fun toString(): String = "ErrorDetails(message=$message,errorFields=$errorFields)"

    class Builder {
        // The property setters are hidden from Java; the chaining setters below are used instead.
        var message: String? = null
            @JvmSynthetic set
        var errorFields: List<ErrorField>? = null
            @JvmSynthetic set
        fun setMessage(message: String) = apply { this.message = message }
        fun setErrorFields(errorFields: List<ErrorField>) = apply { this.errorFields = errorFields }
        fun build() = ErrorDetails(message!!, errorFields!!)
    }
}
