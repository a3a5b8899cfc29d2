package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The applicant's identification and contact details as the bank holds them.
 */
@Parcelize
data class PersonalData(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("birthDate") val dateOfBirth: String? = null,
    @SerializedName("taxNumber") val tax: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phoneNumber") val mobilePhone: String? = null,
    @SerializedName("maskedPhoneNumber") val maskedPhoneNumber: String? = null,
    @SerializedName("address") val permanentAddress: String? = null,
    @SerializedName("notificationAddress") val notificationAddress: String? = null
) : Parcelable
