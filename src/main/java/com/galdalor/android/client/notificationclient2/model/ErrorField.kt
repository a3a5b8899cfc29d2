/*
 * Holds one field name with its error message, both required, and can be passed through a Parcel
 * or built step by step with Builder. Equality and hashing use both properties, so two instances
 * with equal text are interchangeable, for example as map keys.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
public class ErrorField(
    @Json(name = "fieldName")
    val fieldName: String,
    @Json(name = "message")
    val message: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is ErrorField) return false
        return fieldName == other.fieldName && message == other.message
    }

    override fun hashCode(): Int = Objects.hash(fieldName, message)

    override fun toString(): String = "ErrorField(fieldName=$fieldName,message=$message)"

    public class Builder {

        // Hides the void setters from Java callers.
        @set:JvmSynthetic
        var fieldName: String? = null

        @set:JvmSynthetic
        var message: String? = null

        public fun setFieldName(fieldName: String): Builder = apply {
            this.fieldName = fieldName
        }

        public fun setMessage(message: String): Builder = apply {
            this.message = message
        }

        public fun build(): ErrorField {
            // If either property was never set, the !! throws NullPointerException, so build only
            // succeeds after both setters have run.
            return ErrorField(fieldName!!, message!!)
        }
    }
}
