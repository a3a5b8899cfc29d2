/*
 * Holds one field name and its translated value plus optional extra string pairs. A
 * Moshi-generated adapter serialises it, and it is parcelable for Android. Equality and hashing
 * use all three fields, and a nested Builder assembles instances step by step.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class LocaleTranslationItem(
    @Json(name = "fieldName") val fieldName: String,
    @Json(name = "fieldValue") val fieldValue: String,
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // A safe cast turns null or any other type into false, so only another
        // LocaleTranslationItem with equal fields matches.
        val otherItem = other as? LocaleTranslationItem ?: return false
        return fieldName == otherItem.fieldName &&
            fieldValue == otherItem.fieldValue &&
            additions == otherItem.additions
    }

    override fun hashCode(): Int = Objects.hash(fieldName, fieldValue, additions)

    override fun toString(): String =
        "LocaleTranslationItem(fieldName=$fieldName,fieldValue=$fieldValue,additions=$additions)"

    class Builder {

        var fieldName: String? = null
        var fieldValue: String? = null
        var additions: Map<String, String>? = null

        @JvmName("setFieldName")
        fun setFieldName(fieldName: String) = apply {
            this.fieldName = fieldName
        }

        @JvmName("setFieldValue")
        fun setFieldValue(fieldValue: String) = apply {
            this.fieldValue = fieldValue
        }

        @JvmName("setAdditions")
        fun setAdditions(additions: Map<String, String>?) = apply {
            this.additions = additions
        }

        /**
         * Both fieldName and fieldValue must be set before build; if either is still null, !!
         * throws NullPointerException. additions may stay null.
         */
        fun build(): LocaleTranslationItem = LocaleTranslationItem(
            fieldName!!,
            fieldValue!!,
            additions
        )
    }
}
