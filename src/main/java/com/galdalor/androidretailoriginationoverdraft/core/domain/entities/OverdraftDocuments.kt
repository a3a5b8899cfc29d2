/*
 * Describes one contract document from JSON and copies it through a Parcel as nine tagged values.
 * The three flags documentReviewed, neededToSign and mandatory are nullable Booleans, so a missing
 * flag reads back as null and callers must decide how to treat it. The strings relativePath,
 * caseKey and fileset are carried unchanged, and nothing here builds a path or address from them.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A contract document of the overdraft: its name, where to fetch it and whether it was read.
 */
data class OverdraftDocuments(
    @SerializedName("name") val name: String? = null,
    @SerializedName("relativePath") val relativePath: String? = null,
    @SerializedName("documentReviewed") val documentReviewed: Boolean? = null,
    @SerializedName("neededToSign") val neededToSign: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("caseKey") val caseKey: String? = null,
    @SerializedName("fileset") val fileset: String? = null,
    @SerializedName("documentType") val documentType: String? = null,
    @SerializedName("mandatory") val mandatory: Boolean? = null
) : Parcelable {

    /**
     * Strings and Booleans are mixed in this order, and the casts in createFromParcel follow it
     * one for one. If the reads shift by one place, a String cast meets a Boolean and throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(name)
        parcel.writeValue(relativePath)
        parcel.writeValue(documentReviewed)
        parcel.writeValue(neededToSign)
        parcel.writeValue(type)
        parcel.writeValue(caseKey)
        parcel.writeValue(fileset)
        parcel.writeValue(documentType)
        parcel.writeValue(mandatory)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OverdraftDocuments> {
        /**
         * The class loader passed to readValue only matters for nested objects, and every value
         * here is a String or a Boolean.
         */
        override fun createFromParcel(parcel: Parcel) = OverdraftDocuments(
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as String?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as String?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as Boolean?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as Boolean?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as String?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as String?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as String?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as String?,
            parcel.readValue(OverdraftDocuments::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<OverdraftDocuments?> = arrayOfNulls(size)
    }
}
