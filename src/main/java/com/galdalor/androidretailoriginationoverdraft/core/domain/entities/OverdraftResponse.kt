/*
 * Carries the state of an overdraft application as returned by a JSON service, and lets that state
 * pass between Android components as a Parcelable. The JSON keys come from the Gson
 * @SerializedName annotations. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. The two methods share no state, but
 * they must stay in step: adding, removing or reordering a field in only one of them shifts every
 * later read. Nested objects encode themselves through their own writeToParcel and CREATOR.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * currentStep and totalNumberOfSteps are non-null Ints with no default. callCloseCaseAPI is
 * nullable but also has no default. A caller must therefore pass all three, while every other
 * property may be left out and stays null.
 */
data class OverdraftResponse(
    @SerializedName(value = "userId") val userId: String? = null,
    @SerializedName(value = "currentStep") val currentStep: Int,
    @SerializedName("totalNumberOfSteps") val totalNumberOfSteps: Int,
    @SerializedName("employmentStatusList") val employmentStatusList: List<IdKeyPair>? = null,
    @SerializedName("sysBonStatus") val sysBonStatus: String? = null,
    @SerializedName("sysBonMessage") val sysBonMessage: String? = null,
    @SerializedName("simplifiedOffer") val simplifiedOffer: SimplifiedOffer? = null,
    @SerializedName("additionalOverdraftOfferCodeTable") val additionalOverdraftOfferCodeTable: AdditionalOverdraftOfferCodeTable? = null,
    @SerializedName("finalOverdraftOffer") val finalOverdraftOffer: FinalOfferData? = null,
    @SerializedName("overdraftRequest") val overdraftRequest: OverdraftRequest? = null,
    @SerializedName("insuranceOffer") val insuranceOffer: List<InsuranceData>? = null,
    @SerializedName("personalData") val personalData: PersonalData? = null,
    @SerializedName("contractDocs") val contractDocs: List<OverdraftDocuments>? = null,
    @SerializedName("insuranceDocs") val insuranceDocs: List<OverdraftDocuments>? = null,
    @SerializedName("insuranceInfoDocs") val insuranceInfoDocs: List<OverdraftDocuments>? = null,
    @SerializedName("signEnabled") val signEnabled: Boolean? = null,
    @SerializedName(value = "overdraftApprovedMessage") val overdraftApprovedMessage: String? = null,
    @SerializedName(value = "callCloseCaseAPI") val callCloseCaseAPI: Boolean?,
    @SerializedName(value = "anchorData") val anchorData: AnchorInfo? = null,
    @SerializedName(value = "processErrorMessage") val processErrorMessage: String? = null,
) : Parcelable {

    // Returning 0 reports no special contents such as file descriptors in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable nested objects and lists get an int presence flag first: 0 means null, and 1 means
    // data follows. The reader checks this flag before it tries to decode anything.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag, because the writeString/readString pair already carries
        // null through.
        parcel.writeString(userId)
        parcel.writeInt(currentStep)
        parcel.writeInt(totalNumberOfSteps)
        // A list is written as flag, size, then each element. A two-item list writes 1, 2 and two
        // element encodings. An empty list writes 1, 0 and reads back as an empty list, not as
        // null.
        if (employmentStatusList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(employmentStatusList.size)
            for (element in employmentStatusList) {
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sysBonStatus)
        parcel.writeString(sysBonMessage)
        // A single nested object writes flag 1 and then its own encoding, with no size.
        if (simplifiedOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            simplifiedOffer.writeToParcel(parcel, flags)
        }
        if (additionalOverdraftOfferCodeTable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalOverdraftOfferCodeTable.writeToParcel(parcel, flags)
        }
        if (finalOverdraftOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            finalOverdraftOffer.writeToParcel(parcel, flags)
        }
        if (overdraftRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overdraftRequest.writeToParcel(parcel, flags)
        }
        if (insuranceOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(insuranceOffer.size)
            for (element in insuranceOffer) {
                element.writeToParcel(parcel, flags)
            }
        }
        if (personalData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            personalData.writeToParcel(parcel, flags)
        }
        if (contractDocs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contractDocs.size)
            for (element in contractDocs) {
                element.writeToParcel(parcel, flags)
            }
        }
        if (insuranceDocs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(insuranceDocs.size)
            for (element in insuranceDocs) {
                element.writeToParcel(parcel, flags)
            }
        }
        if (insuranceInfoDocs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(insuranceInfoDocs.size)
            for (element in insuranceInfoDocs) {
                element.writeToParcel(parcel, flags)
            }
        }
        // A Boolean? takes two ints. Null writes 0. True writes 1, 1. False writes 1, 0. This
        // keeps false apart from absent.
        if (signEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (signEnabled) 1 else 0)
        }
        parcel.writeString(overdraftApprovedMessage)
        // callCloseCaseAPI uses the same two-int scheme as signEnabled.
        if (callCloseCaseAPI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (callCloseCaseAPI) 1 else 0)
        }
        if (anchorData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            anchorData.writeToParcel(parcel, flags)
        }
        // This is the last value written, so it must also be the last value read in
        // createFromParcel.
        parcel.writeString(processErrorMessage)
    }

    // Because the companion object is named CREATOR, it is exposed as the static CREATOR field
    // that Android looks up to rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<OverdraftResponse> {
        /**
         * Kotlin evaluates the constructor arguments left to right. Each read therefore consumes
         * the bytes of the field in the same position of writeToParcel. The flag is read inside
         * each if, so an absent value consumes exactly one int.
         */
        override fun createFromParcel(parcel: Parcel): OverdraftResponse {
            return OverdraftResponse(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // The size is read only after a flag of 1. The loop then decodes exactly that
                    // many IdKeyPair records, leaving the parcel positioned at sysBonStatus.
                    val size = parcel.readInt()
                    ArrayList<IdKeyPair>(size).apply {
                        var i = 0
                        // The counter starts at 0 and stops when it equals size. A size of 0 adds
                        // nothing and yields an empty list.
                        while (i != size) {
                            this.add(IdKeyPair.CREATOR.createFromParcel(parcel))
                            i += 1
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SimplifiedOffer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null   else AdditionalOverdraftOfferCodeTable.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FinalOfferData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OverdraftRequest.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // insuranceOffer is decoded the same way: its size first, then that many
                    // InsuranceData records.
                    val size = parcel.readInt()
                    ArrayList<InsuranceData>(size).apply {
                        var i = 0
                        while (i != size) {
                            this.add(InsuranceData.CREATOR.createFromParcel(parcel))
                            i += 1
                        }
                    }
                },
                if (parcel.readInt() == 0) null else PersonalData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The first of three OverdraftDocuments lists is contractDocs. All three share
                    // an element type, so only their position tells them apart. Their order here
                    // must match contractDocs, insuranceDocs, insuranceInfoDocs in writeToParcel,
                    // or the lists would silently swap.
                    val size = parcel.readInt()
                    ArrayList<OverdraftDocuments>(size).apply {
                        var i = 0
                        while (i != size) {
                            this.add(OverdraftDocuments.CREATOR.createFromParcel(parcel))
                            i += 1
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // This second document list is insuranceDocs.
                    val size = parcel.readInt()
                    ArrayList<OverdraftDocuments>(size).apply {
                        var i = 0
                        while (i != size) {
                            this.add(OverdraftDocuments.CREATOR.createFromParcel(parcel))
                            i += 1
                        }
                    }
                }, if (parcel.readInt() == 0) null else {
                    // This third document list is insuranceInfoDocs, read right after
                    // insuranceDocs.
                    val size = parcel.readInt()
                    ArrayList<OverdraftDocuments>(size).apply {
                        var i = 0
                        while (i != size) {
                            this.add(OverdraftDocuments.CREATOR.createFromParcel(parcel))
                            i += 1
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else AnchorInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested length filled with nulls, for Parcel to fill when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<OverdraftResponse?> {
            return arrayOfNulls(size)
        }
    }

}
