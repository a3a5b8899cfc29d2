/*
 * Holds one response of a step-by-step loan application: the loan figures, household and
 * employment answers, insurance, standing-order and document data, and flow fields such as
 * currentStep, totalNumberOfSteps, step and caseKey. The SerializedName keys map the JSON fields
 * onto the constructor properties. The hand-written Parcelable support lets the object travel
 * through a Parcel. writeToParcel emits every property in constructor order, and
 * Creator.createFromParcel reads them back in that same order. The two sequences must stay in step
 * field by field: one extra or missing read shifts every later value.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only currentStep, totalNumberOfSteps and callCloseCaseAPI lack a default, so any direct
 * constructor call must pass them. loanOfferInterestType is the only var and has no
 * SerializedName, so it can be set after construction; it is still parceled at its constructor
 * position.
 */
data class LoanResponse(
        @SerializedName("loan") val loan: Double? = null,
        @SerializedName("approvedDuration") val approvedDuration: Int? = null,
        @SerializedName("loanOfferApproved") val loanOfferApproved: LoanOfferApproved? = null,
        @SerializedName("pageTitle") val pageTitle: String? = null,
        @SerializedName("adults") val adults: Int? = null,
        @SerializedName("employmentStatus") val employmentStatus: String? = null,
        @SerializedName("monthlyExpense") val monthlyExpense: Double? = null,
        @SerializedName("duration") val duration: Int? = null,
        @SerializedName("children") val children: Int? = null,
        @SerializedName("insuranceOffer") val insuranceOffer: List<InsuranceData>? = null,
        @SerializedName("insuranceOfferVita") val insuranceOfferVita: InsuranceOfferVita? = null,
        @SerializedName("insuranceOfferFeedback") val insuranceOfferFeedback: InsuranceOfferFeedback? = null,
        @SerializedName("loanRequest") val loanRequestFeedback: LoanRequestFeedback? = null,
        @SerializedName("caseKey") val caseKey: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("interestRate") val interestRate: Float? = null,
        @SerializedName("familyType") val familyType: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("productId") val productId: String? = null,
        @SerializedName("dependentFamilyMembers") val dependentFamilyMembers: Boolean? = null,
        @SerializedName("standingOrderData") val standingOrderData: StandingOrderData? = null,
        @SerializedName("chosenStandingOrder") val chosenStandingOrder: ChosenStandingOrderData? = null,
        @SerializedName("consent") val consent: Boolean? = null,
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("currentStep") val currentStep: Int,
        @SerializedName("totalNumberOfSteps") val totalNumberOfSteps: Int,
        @SerializedName("phoneNumber") val phoneNumber: String? = null,
        @SerializedName("finalLoanOffer") val finalLoanOffer: FinalLoanOffer? = null,
        @SerializedName("callCloseCaseAPI") val callCloseCaseAPI: Boolean?,
        @SerializedName("submitStandingOrder") val submitStandingOrder: String? = null,
        @SerializedName("step") val step: String? = null,
        @SerializedName("approvedLoan") val approvedLoan: Double? = null,
        @SerializedName("submitedInsuranceData") val submitedInsuranceData: SubmitedInsuranceData? = null,
        @SerializedName("sysBonStatus") val sysBonStatus: String? = null,
        @SerializedName("sysBonMessage") val sysBonMessage: String? = null,
        @SerializedName("employmentStatusList") val employmentStatusList: List<IdKeyPair>? = null,
        @SerializedName("familyTypeList") val familyTypeList: List<IdKeyPair>? = null,
        @SerializedName("anchorData") val anchorData: AnchorData? = null,
        @SerializedName("loanConfig") val loanConfig: LoanConfig? = null,
        @SerializedName("loanOffers") val loanOffers: List<LoanOffer>? = null,
        var loanOfferInterestType: String? = null,
        @SerializedName("personalData") val personalData: PersonalData? = null,
        @SerializedName("loanApprovedMessage") val loanApprovedMessage: String? = null,
        @SerializedName("contractDocs") val contractDocs: List<LoanDocuments>? = null,
        @SerializedName("insuranceDocs") val insuranceDocs: List<LoanDocuments>? = null,
        @SerializedName("insuranceInfoDocs") val insuranceInfoDocs: List<LoanDocuments>? = null,
        @SerializedName("signEnabled") val signEnabled: Boolean? = null,
        @SerializedName("loanAccount") val loanAccount: LoanAccount? = null,
        @SerializedName("processErrorMessage") val processErrorMessage: String? = null,
        @SerializedName("disbursementStatus") val disbursementStatus: String? = null,
) : Parcelable {
    // Returns 0, meaning the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag; lists by the flag and their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the flag 1 and then the double, so loan = 2500.0 becomes 1, 2500.0, and null
        // becomes a single 0. The reader at the top of createFromParcel expects exactly this pair.
        if (loan == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loan?.let { parcel.writeDouble(it) }
        }
        if (approvedDuration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            approvedDuration?.let { parcel.writeInt(it) }
        }
        if (loanOfferApproved == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Nested objects write their own layout inline through their writeToParcel. The
            // matching CREATOR on the read side must consume exactly those values before the next
            // field begins.
            loanOfferApproved?.writeToParcel(parcel, flags)
        }
        // Strings get no presence flag because writeString encodes null itself, and readString
        // returns it as null.
        parcel.writeString(pageTitle)
        if (adults == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            adults?.let { parcel.writeInt(it) }
        }
        parcel.writeString(employmentStatus)
        if (monthlyExpense == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            monthlyExpense?.let { parcel.writeDouble(it) }
        }
        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            duration?.let { parcel.writeInt(it) }
        }
        if (children == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            children?.let { parcel.writeInt(it) }
        }
        // A list is written as the flag, the size, then each element in order. Two offers give 1,
        // 2, offer1, offer2. An empty list gives 1, 0 and reads back as an empty list, not null.
        if (insuranceOffer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(insuranceOffer.size)
            insuranceOffer.forEach { it.writeToParcel(parcel, flags) }
        }
        if (insuranceOfferVita == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            insuranceOfferVita?.writeToParcel(parcel, flags)
        }
        if (insuranceOfferFeedback == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            insuranceOfferFeedback?.writeToParcel(parcel, flags)
        }
        if (loanRequestFeedback == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loanRequestFeedback?.writeToParcel(parcel, flags)
        }
        parcel.writeString(caseKey)
        parcel.writeString(email)
        // interestRate is a Float, so it is written with writeFloat and must be read with
        // readFloat, not readDouble.
        if (interestRate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            interestRate?.let { parcel.writeFloat(it) }
        }
        parcel.writeString(familyType)
        parcel.writeString(address)
        parcel.writeString(productId)
        if (dependentFamilyMembers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0; the reader maps any nonzero int
            // back to true. With the flag this gives three states: null is 0, false is 1, 0, and
            // true is 1, 1.
            dependentFamilyMembers?.let { parcel.writeInt(it.compareTo(false)) }
        }
        if (standingOrderData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            standingOrderData?.writeToParcel(parcel, flags)
        }
        if (chosenStandingOrder == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            chosenStandingOrder?.writeToParcel(parcel, flags)
        }
        if (consent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            consent?.let { parcel.writeInt(it.compareTo(false)) }
        }
        parcel.writeString(this.userId)
        // The two step counters are non-null Ints, so they are written bare with no flag; the
        // reader takes them with plain readInt calls right after userId.
        parcel.writeInt(this.currentStep)
        parcel.writeInt(this.totalNumberOfSteps)
        parcel.writeString(this.phoneNumber)
        if (finalLoanOffer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            finalLoanOffer?.writeToParcel(parcel, flags)
        }
        if (callCloseCaseAPI == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // callCloseCaseAPI has no default but is nullable, so it still needs the flag.
            callCloseCaseAPI?.let { parcel.writeInt(it.compareTo(false)) }
        }
        parcel.writeString(this.submitStandingOrder)
        parcel.writeString(this.step)
        if (approvedLoan == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            approvedLoan?.let { parcel.writeDouble(it) }
        }
        if (submitedInsuranceData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            submitedInsuranceData?.writeToParcel(parcel, flags)
        }
        parcel.writeString(sysBonStatus)
        parcel.writeString(sysBonMessage)
        if (employmentStatusList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(employmentStatusList.size)
            employmentStatusList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (familyTypeList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(familyTypeList.size)
            familyTypeList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (anchorData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            anchorData?.writeToParcel(parcel, flags)
        }
        if (loanConfig == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loanConfig?.writeToParcel(parcel, flags)
        }
        if (loanOffers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(loanOffers.size)
            loanOffers.forEach { it.writeToParcel(parcel, flags) }
        }
        // Being a var, whatever value loanOfferInterestType holds at write time is what the copy
        // receives.
        parcel.writeString(loanOfferInterestType)
        if (personalData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            personalData?.writeToParcel(parcel, flags)
        }
        parcel.writeString(loanApprovedMessage)
        if (contractDocs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(contractDocs.size)
            contractDocs.forEach { it.writeToParcel(parcel, flags) }
        }
        if (insuranceDocs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(insuranceDocs.size)
            insuranceDocs.forEach { it.writeToParcel(parcel, flags) }
        }
        if (insuranceInfoDocs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(insuranceInfoDocs.size)
            insuranceInfoDocs.forEach { it.writeToParcel(parcel, flags) }
        }
        // signEnabled uses the same three-state boolean encoding as consent and
        // dependentFamilyMembers.
        if (signEnabled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            signEnabled?.let { parcel.writeInt(it.compareTo(false)) }
        }
        if (loanAccount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loanAccount?.writeToParcel(parcel, flags)
        }
        // The last two strings close the layout; the reader consumes them as the final two
        // constructor arguments.
        parcel.writeString(processErrorMessage)
        parcel.writeString(disbursementStatus)
    }

    // Reads the first part of the layout into locals. Each nullable local holds the presence flag,
    // and its Value counterpart holds the decoded value. The rest is read inline as constructor
    // arguments, which works because Kotlin evaluates arguments left to right.
    class Creator : Parcelable.Creator<LoanResponse> {
        override fun createFromParcel(parcel: Parcel): LoanResponse {
            val loan = parcel.readInt()
            // The double is read only when the flag is nonzero. Reading it after a 0 flag would
            // consume bytes that belong to approvedDuration.
            val loanValue = if (loan == 0) null else parcel.readDouble()

            val approvedDuration = parcel.readInt()
            val approvedDurationValue = if (approvedDuration == 0) null else parcel.readInt()

            val loanOfferApproved = parcel.readInt()
            val loanOfferApprovedValue =
                    if (loanOfferApproved == 0) null else LoanOfferApproved.CREATOR.createFromParcel(parcel)

            val pageTitle = parcel.readString()

            val adults = parcel.readInt()
            val adultsValue = if (adults == 0) null else parcel.readInt()

            val employmentStatus = parcel.readString()

            val monthlyExpense = parcel.readInt()
            val monthlyExpenseValue = if (monthlyExpense == 0) null else parcel.readDouble()

            val duration = parcel.readInt()
            val durationValue = if (duration == 0) null else parcel.readInt()

            val children = parcel.readInt()
            val childrenValue = if (children == 0) null else parcel.readInt()

            val insuranceOffer = parcel.readInt()
            // The size is read only inside the non-null branch, matching the writer, which writes
            // no size for a null list.
            val insuranceOfferValue = if (insuranceOffer == 0) null else {
                val size = parcel.readInt()
                // Preallocates the list with the read size, then builds each element from the
                // parcel in write order.
                ArrayList<InsuranceData>(size).also { list ->
                    repeat(size) { list.add(InsuranceData.CREATOR.createFromParcel(parcel)) }
                }
            }

            val insuranceOfferVita = parcel.readInt()
            val insuranceOfferVitaValue =
                    if (insuranceOfferVita == 0) null else InsuranceOfferVita.CREATOR.createFromParcel(parcel)

            val insuranceOfferFeedback = parcel.readInt()
            val insuranceOfferFeedbackValue =
                    if (insuranceOfferFeedback == 0) null else
                        InsuranceOfferFeedback.CREATOR.createFromParcel(parcel)

            val loanRequestFeedback = parcel.readInt()
            val loanRequestFeedbackValue =
                    if (loanRequestFeedback == 0) null else LoanRequestFeedback.CREATOR.createFromParcel(parcel)
            val caseKey = parcel.readString()
            val email = parcel.readString()

            val interestRate = parcel.readInt()
            // The float is read only when the flag is 1, mirroring the writeFloat in
            // writeToParcel.
            val interestRateValue = if (interestRate == 0) null else parcel.readFloat()

            val familyType = parcel.readString()
            val address = parcel.readString()
            val productId = parcel.readString()

            val dependentFamilyMembers = parcel.readInt()
            // A stored value of 0 becomes false and 1 becomes true, and a 0 flag gives null.
            val dependentFamilyMembersValue =
                    if (dependentFamilyMembers == 0) null else parcel.readInt() != 0

            val standingOrderData = parcel.readInt()
            val standingOrderDataValue =
                    if (standingOrderData == 0) null else StandingOrderData.CREATOR.createFromParcel(parcel)

            val chosenStandingOrder = parcel.readInt()
            val chosenStandingOrderValue =
                    if (chosenStandingOrder == 0) null else ChosenStandingOrderData.CREATOR.createFromParcel(
                            parcel
                    )

            val consent = parcel.readInt()
            val consentValue = if (consent == 0) null else parcel.readInt() != 0
            val userId = parcel.readString()
            // These come back with no flag check, mirroring the bare writeInt calls for the two
            // step counters.
            val currentStep = parcel.readInt()
            val totalNumberOfSteps = parcel.readInt()
            val phoneNumber = parcel.readString()
            val finalLoanOffer = parcel.readInt()
            // The creator is looked up through kotlinx.parcelize's parcelableCreator rather than a
            // CREATOR field. It must still read the same layout that finalLoanOffer.writeToParcel
            // produced.
            val finalLoanOfferValue =
                    if (finalLoanOffer == 0) null else kotlinx.parcelize.parcelableCreator<FinalLoanOffer>().createFromParcel(parcel)

            val callCloseCaseAPI = parcel.readInt()
            // This is the last value read into a local; all values after it are decoded directly
            // inside the constructor call below.
            val callCloseCaseAPIValue = if (callCloseCaseAPI == 0) null else parcel.readInt() != 0

            // The remaining values are read in argument order.
            return LoanResponse(
                    loanValue,
                    approvedDurationValue,
                    loanOfferApprovedValue,
                    pageTitle,
                    adultsValue,
                    employmentStatus,
                    monthlyExpenseValue,
                    durationValue,
                    childrenValue,
                    insuranceOfferValue,
                    insuranceOfferVitaValue,
                    insuranceOfferFeedbackValue,
                    loanRequestFeedbackValue,
                    caseKey,
                    email,
                    interestRateValue,
                    familyType,
                    address,
                    productId,
                    dependentFamilyMembersValue,
                    standingOrderDataValue,
                    chosenStandingOrderValue,
                    consentValue,
                    userId,
                    currentStep,
                    totalNumberOfSteps,
                    phoneNumber,
                    finalLoanOfferValue,
                    callCloseCaseAPIValue,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else SubmitedInsuranceData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Decodes employmentStatusList: the size follows the flag, then that many
                        // IdKeyPair entries.
                        val size = parcel.readInt()
                        ArrayList<IdKeyPair>(size).also { list ->
                            repeat(size) { list.add(IdKeyPair.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        // Decodes familyTypeList with the same flag, size and elements layout as
                        // employmentStatusList.
                        val size = parcel.readInt()
                        ArrayList<IdKeyPair>(size).also { list ->
                            repeat(size) { list.add(IdKeyPair.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else AnchorData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LoanConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // Decodes loanOffers. The string read right after it is
                        // loanOfferInterestType, which is written immediately after the list.
                        val size = parcel.readInt()
                        ArrayList<LoanOffer>(size).also { list ->
                            repeat(size) { list.add(LoanOffer.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PersonalData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Decodes contractDocs. The three document lists follow in the order
                        // contractDocs, insuranceDocs, insuranceInfoDocs, so swapping any two on
                        // either side would mix up their contents.
                        val size = parcel.readInt()
                        ArrayList<LoanDocuments>(size).also { list ->
                            repeat(size) { list.add(LoanDocuments.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        // Decodes insuranceDocs, the second of the three LoanDocuments lists.
                        val size = parcel.readInt()
                        ArrayList<LoanDocuments>(size).also { list ->
                            repeat(size) { list.add(LoanDocuments.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        // Decodes insuranceInfoDocs, the last list. The boolean read after it is
                        // signEnabled, encoded as flag then 0 or 1.
                        val size = parcel.readInt()
                        ArrayList<LoanDocuments>(size).also { list ->
                            repeat(size) { list.add(LoanDocuments.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else LoanAccount.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of the requested length with every slot null, for when a Parcel reads
         * an array of LoanResponse.
         */
        override fun newArray(size: Int): Array<LoanResponse?> {
            return arrayOfNulls(size)
        }

    }

    // Android looks up Parcelable creators through a static field named CREATOR. @JvmField exposes
    // this property as that field instead of a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanResponse> = Creator()
    }
}
