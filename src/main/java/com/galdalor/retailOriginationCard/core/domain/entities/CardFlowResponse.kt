/*
 * Holds one card origination flow response as the server sends it, with step progress, offers,
 * insurance, standing-order, personal and document data. Gson fills each property from the JSON
 * key in its SerializedName, so several Kotlin names differ from their keys: finalOfferData reads
 * "finalCardOffer", and userID reads "userId". Parcelize generates the Parcelable code, so a whole
 * instance can be put into a Bundle or Intent and passed between screens.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kotlin callers must pass currentStep, totalNumberOfSteps, pageTitle and callCloseCaseAPI,
 * because they have no defaults, though the last two may still be null. signatureNeeded defaults
 * to true, and every other property defaults to null. For Parcelize to compile, each nested type
 * used here, such as CardDocuments or InsuranceOffer, must be a type it can write to a Parcel.
 */
@Parcelize
data class CardFlowResponse(
    @SerializedName("userId")
    val userID: String? = null,
    @SerializedName("productId")
    val productID: String? = null,
    @SerializedName("currentStep")
    val currentStep: Int,
    @SerializedName("totalNumberOfSteps")
    val totalNumberOfSteps: Int,
    @SerializedName("sysBonStatus")
    val sysBonStatus: String? = null,
    @SerializedName("sysBonMessage")
    val sysBonMessage: String? = null,
    @SerializedName("cardOfferApproved")
    val cardOfferApproved: CardOfferApprovedData? = null,
    @SerializedName("finalCardOffer")
    val finalOfferData: FinalOfferData? = null,
    @SerializedName("insuranceData")
    val insuranceData: List<InsuranceData>? = null,
    @SerializedName("submittedInsuranceData")
    val submittedInsuranceData: List<String>? = null,
    @SerializedName("standingOrder")
    val standingOrder: StandingOrder? = null,
    @SerializedName("standingOrderData")
    val standingOrderData: StandingOrderData? = null,
    @SerializedName("insuranceOfferFeedback")
    val insuranceOfferFeedback: InsuranceOfferFeedback? = null,
    @SerializedName("personalData")
    val personalData: PersonalData? = null,
    @SerializedName("cardRequest")
    val cardRequest: CardRequest? = null,
    @SerializedName("chosenStandingOrder")
    val chosenStandingOrder: ChosenStandingOrderData? = null,
    @SerializedName("anchorData")
    val anchorData: AnchorData? = null,
    @SerializedName("employmentStatusList")
    val employmentStatusList: List<IdKeyPair>? = null,
    @SerializedName("pageTitle")
    val pageTitle: String?,
    @SerializedName("contractDocs")
    val contractDocs: List<CardDocuments>? = null,
    @SerializedName("insuranceDocs")
    val insuranceDocs: List<CardDocuments>? = null,
    @SerializedName("cardInsuranceDocs")
    val cardInsuranceDocs: List<CardDocuments>? = null,
    @SerializedName("insuranceInfoDocs")
    val insuranceInfoDocs: List<CardDocuments>? = null,
    @SerializedName("signEnabled")
    val signEnabled: Boolean? = null,
    @SerializedName("insuranceOffer")
    val insuranceOffer: List<InsuranceOffer>? = null,
    @SerializedName("processErrorMessage")
    val processErrorMessage: String? = null,
    @SerializedName("callCloseCaseAPI")
    val callCloseCaseAPI: Boolean?,
    @SerializedName("signatureNeeded")
    val signatureNeeded: Boolean = true
) : Parcelable
