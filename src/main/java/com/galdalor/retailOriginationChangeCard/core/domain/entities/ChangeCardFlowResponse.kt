/*
 * Carries the state of a card-change flow as parsed from JSON by Gson, and lets that state be
 * passed between Android components as a Parcelable. Gson fills the properties by the key given in
 * each SerializedName. writeToParcel and CREATOR.createFromParcel hand the same properties through
 * a Parcel, one after another. The reader has no field names or tags to go by, so it must read
 * exactly the values, in exactly the order, that the writer produced. Nested objects and list
 * elements are written and read by their own types' writeToParcel and CREATOR, so those types must
 * agree with each other in the same way.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a property null when its key is absent from the
 * JSON. createFromParcel passes its values to this constructor by position, so the order of the
 * parameters is part of the parcel format: reordering or inserting one means changing the reader
 * and the writer at the same position.
 */
data class ChangeCardFlowResponse(
    @SerializedName("instanceCreatedAt") val instanceCreatedAt: String?,
    @SerializedName("instanceCreationDate") val instanceCreationDate: String?,
    @SerializedName("callTec") val callTec: Boolean?,
    @SerializedName("tecSmsDelivered") val tecSmsDelivered: Boolean?,
    @SerializedName("disbursementPerformed") val disbursementPerformed: Boolean?,
    @SerializedName("processErrorMessage") val processErrorMessage: String?,
    @SerializedName("camundaInstanceId") val camundaInstanceId: String?,
    @SerializedName("offerID") val offerID: String?,
    @SerializedName("triglavInsuranceAlreadyExists") val triglavInsuranceAlreadyExists: Boolean?,
    @SerializedName("contractDocs") val contractDocs: MutableList<CardDocuments>?,
    @SerializedName("insuranceDocs") val insuranceDocs: MutableList<CardDocuments>?,
    @SerializedName("cardInsuranceDocs") val cardInsuranceDocs: MutableList<CardDocuments>?,
    @SerializedName("insuranceInfoDocs") val insuranceInfoDocs: MutableList<CardDocuments>?,
    @SerializedName("anchorData") val anchorData: AnchorData?,
    @SerializedName("employmentStatusList") val employmentStatusList: MutableList<EmploymentStatusList>?,
    @SerializedName("interactionId") val interactionId: String?,
    @SerializedName("processType") val processType: String?,
    @SerializedName("caseId") val caseId: String?,
    @SerializedName("signEnabled") val signEnabled: Boolean?,
    @SerializedName("callCloseCaseAPI") val callCloseCaseAPI: Boolean?,
    @SerializedName("signatureNeeded") val signatureNeeded: Boolean?,
    @SerializedName("documentsSigned") val documentsSigned: Boolean?,
    @SerializedName("currentStep") val currentStep: Int?,
    @SerializedName("totalNumberOfSteps") val totalNumberOfSteps: Int?,
    @SerializedName("cardOfferApproved") val cardOfferApproved: CardOfferApproved?,
    @SerializedName("finalCardOffer") val finalCardOffer: FinalCardOffer?,
    @SerializedName("cardRequest") val cardRequest: CardRequest?,
    @SerializedName("activateSmsAlarm") val activateSmsAlarm: Boolean?,
    @SerializedName("cecStatus") val cecStatus: CecStatus?,
    @SerializedName("sysBonStatus") val sysBonStatus: String?,
    @SerializedName("sysBonMessage") val sysBonMessage: String?,
    @SerializedName("personalData") val personalData: PersonalData?,
    @SerializedName("tecResponse") val tecResponse: TecResponse?,
    @SerializedName("cardOffers") val cardOffers: MutableList<CardOffers>?,
    @SerializedName("insuranceOffer") val insuranceOffer: MutableList<String>?,
) : Parcelable {
    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild a Parcelable, and JvmField
         * exposes this companion property as that static field instead of a getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeCardFlowResponse> {
            // Each argument expression consumes its own values from the parcel. Kotlin evaluates
            // arguments left to right, so this argument list must mirror writeToParcel exactly.
            // For a Boolean, the first readInt is the presence flag: 0 gives null with no second
            // read, and anything else reads a second int where non-zero means true.
            override fun createFromParcel(parcel: Parcel): ChangeCardFlowResponse {
                return ChangeCardFlowResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
                        (1..it).map {
                            // A list is read as a flag, then a size, then that many elements. For
                            // example, the ints 1, 2 followed by two documents give a two-element
                            // list. A written empty list arrives as 1, 0, and the empty range 1..0
                            // makes it an empty list, not null.
                            CardDocuments.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
                        (1..it).map {
                            CardDocuments.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
                        (1..it).map {
                            CardDocuments.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
                        (1..it).map {
                            CardDocuments.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { AnchorData.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
                        (1..it).map {
                            // These elements are rebuilt by EmploymentStatusList.CREATOR, so that
                            // type's reader must consume exactly what its writeToParcel produced,
                            // or every later field will be misread.
                            EmploymentStatusList.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { CardOfferApproved.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { FinalCardOffer.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { CardRequest.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { CecStatus.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { PersonalData.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { kotlinx.parcelize.parcelableCreator<TecResponse>().createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
                        (1..it).map {
                            // After cardOffers, the last property is read with
                            // createStringArrayList with no flag before it, matching the
                            // writeStringList call at the end of writeToParcel.
                            CardOffers.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    },
                    parcel.createStringArrayList()
                )
            }

            // Android calls this to allocate arrays of this type. The slots start null and are
            // filled by the caller.
            override fun newArray(size: Int): Array<ChangeCardFlowResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 declares that no file descriptors or other special objects are written into the
    // parcel.
    override fun describeContents() = 0

    // Each nullable value is preceded by a 1/0 presence flag; lists also carry their size.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings go through writeString, which encodes null itself, so no presence flag is
        // written before them and createFromParcel reads them back with plain readString.
        out.writeString(instanceCreatedAt)
        out.writeString(instanceCreationDate)
        // A Boolean takes two ints when present and one when absent. false is written as 1, 0,
        // true as 1, 1, and null as a single 0.
        out.writeInt(callTec.takeIf { it != null }?.let { 1 } ?: 0)
        if (callTec != null) out.writeInt(if (callTec!!) 1 else 0)
        out.writeInt(tecSmsDelivered.takeIf { it != null }?.let { 1 } ?: 0)
        if (tecSmsDelivered != null) out.writeInt(if (tecSmsDelivered!!) 1 else 0)
        out.writeInt(disbursementPerformed.takeIf { it != null }?.let { 1 } ?: 0)
        if (disbursementPerformed != null) out.writeInt(if (disbursementPerformed!!) 1 else 0)
        out.writeString(processErrorMessage)
        out.writeString(camundaInstanceId)
        out.writeString(offerID)
        out.writeInt(triglavInsuranceAlreadyExists.takeIf { it != null }?.let { 1 } ?: 0)
        if (triglavInsuranceAlreadyExists != null) out.writeInt(if (triglavInsuranceAlreadyExists!!) 1 else 0)
        // The flag is followed by the size and then each element's own writeToParcel output. An
        // empty list still writes 1, 0, so null and empty stay distinct after the round trip.
        out.writeInt(contractDocs.takeIf { it != null }?.let { 1 } ?: 0)
        if (contractDocs != null) {
            out.writeInt(contractDocs.size)
            contractDocs.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(insuranceDocs.takeIf { it != null }?.let { 1 } ?: 0)
        if (insuranceDocs != null) {
            out.writeInt(insuranceDocs.size)
            insuranceDocs.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(cardInsuranceDocs.takeIf { it != null }?.let { 1 } ?: 0)
        if (cardInsuranceDocs != null) {
            out.writeInt(cardInsuranceDocs.size)
            cardInsuranceDocs.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(insuranceInfoDocs.takeIf { it != null }?.let { 1 } ?: 0)
        if (insuranceInfoDocs != null) {
            out.writeInt(insuranceInfoDocs.size)
            insuranceInfoDocs.forEach { it.writeToParcel(out, flags) }
        }
        // A nested object is written inline after its flag, with no length marker. The reader
        // relies on AnchorData.CREATOR stopping exactly where this write ended.
        out.writeInt(anchorData.takeIf { it != null }?.let { 1 } ?: 0)
        if (anchorData != null) anchorData.writeToParcel(out, flags)
        out.writeInt(employmentStatusList.takeIf { it != null }?.let { 1 } ?: 0)
        if (employmentStatusList != null) {
            out.writeInt(employmentStatusList.size)
            employmentStatusList.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(interactionId)
        out.writeString(processType)
        out.writeString(caseId)
        out.writeInt(signEnabled.takeIf { it != null }?.let { 1 } ?: 0)
        if (signEnabled != null) out.writeInt(if (signEnabled!!) 1 else 0)
        out.writeInt(callCloseCaseAPI.takeIf { it != null }?.let { 1 } ?: 0)
        if (callCloseCaseAPI != null) out.writeInt(if (callCloseCaseAPI!!) 1 else 0)
        out.writeInt(signatureNeeded.takeIf { it != null }?.let { 1 } ?: 0)
        if (signatureNeeded != null) out.writeInt(if (signatureNeeded!!) 1 else 0)
        out.writeInt(documentsSigned.takeIf { it != null }?.let { 1 } ?: 0)
        if (documentsSigned != null) out.writeInt(if (documentsSigned!!) 1 else 0)
        // Because presence is a separate flag, a step value of 0 survives the round trip.
        // currentStep = 0 is written as 1, 0 and read back as 0, while null is written as 0 alone.
        out.writeInt(currentStep.takeIf { it != null }?.let { 1 } ?: 0)
        if (currentStep != null) out.writeInt(currentStep)
        out.writeInt(totalNumberOfSteps.takeIf { it != null }?.let { 1 } ?: 0)
        if (totalNumberOfSteps != null) out.writeInt(totalNumberOfSteps)
        out.writeInt(cardOfferApproved.takeIf { it != null }?.let { 1 } ?: 0)
        if (cardOfferApproved != null) cardOfferApproved.writeToParcel(out, flags)
        out.writeInt(finalCardOffer.takeIf { it != null }?.let { 1 } ?: 0)
        if (finalCardOffer != null) finalCardOffer.writeToParcel(out, flags)
        out.writeInt(cardRequest.takeIf { it != null }?.let { 1 } ?: 0)
        if (cardRequest != null) cardRequest.writeToParcel(out, flags)
        out.writeInt(activateSmsAlarm.takeIf { it != null }?.let { 1 } ?: 0)
        if (activateSmsAlarm != null) out.writeInt(if (activateSmsAlarm!!) 1 else 0)
        out.writeInt(cecStatus.takeIf { it != null }?.let { 1 } ?: 0)
        if (cecStatus != null) cecStatus.writeToParcel(out, flags)
        out.writeString(sysBonStatus)
        out.writeString(sysBonMessage)
        out.writeInt(personalData.takeIf { it != null }?.let { 1 } ?: 0)
        if (personalData != null) personalData.writeToParcel(out, flags)
        // TecResponse is written with its own writeToParcel but read through parcelableCreator, so
        // the two must produce and consume the same layout.
        out.writeInt(tecResponse.takeIf { it != null }?.let { 1 } ?: 0)
        if (tecResponse != null) tecResponse.writeToParcel(out, flags)
        out.writeInt(cardOffers.takeIf { it != null }?.let { 1 } ?: 0)
        if (cardOffers != null) {
            out.writeInt(cardOffers.size)
            cardOffers.forEach { it.writeToParcel(out, flags) }
        }
        // writeStringList stores null as a length of -1, which createStringArrayList turns back
        // into null, so this list needs no presence flag. As the last value written, it marks
        // where a new property would have to be appended at both ends.
        out.writeStringList(insuranceOffer)
    }
}
