/*
 * Describes one contract document of the loan as parsed from JSON. It holds a name and relative
 * path, flags for reviewed, needed-to-sign and mandatory, and grouping keys such as caseKey and
 * fileset. The nine fields pass through a Parcel in one order on both sides, and the companion
 * named CREATOR gives Android the static field it uses to rebuild the object.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A contract document of the loan: its name, where to fetch it and whether it was read.
 */
data class LoanDocuments(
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
     * Each Boolean flag is written with writeValue, so a flag the server left out comes back null
     * rather than false. The run of four strings from type to documentType must keep its order in
     * both methods, or values swap without an error.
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

    companion object CREATOR : Parcelable.Creator<LoanDocuments> {
        override fun createFromParcel(parcel: Parcel) = LoanDocuments(
            parcel.readValue(LoanDocuments::class.java.classLoader) as String?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as String?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as Boolean?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as Boolean?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as String?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as String?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as String?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as String?,
            parcel.readValue(LoanDocuments::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<LoanDocuments?> = arrayOfNulls(size)
    }
}
