/*
 * Holds one loan offer for an interest type: the amount and duration, instalment and annuity, the
 * rates, fee, totals, currency and dates, and the min/max ranges of amount, duration and
 * instalment. Gson fills it from the named JSON keys, and absent keys stay null because every
 * parameter defaults to null. The twenty-five fields are written to a Parcel and read back in one
 * shared order, and the companion named CREATOR is the static field Android uses to rebuild the
 * offer.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One loan offer per interest type: instalment, fee, total amount and costs.
 */
data class LoanOffer(
    @SerializedName("featureId") val featureId: String? = null,
    @SerializedName("interestType") val interestType: String? = null,
    @SerializedName("loanOfferInterestType") val loanOfferInterestType: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("installment") val installment: Double? = null,
    @SerializedName("monthlyAnnuity") val monthlyAnnuity: Double? = null,
    @SerializedName("interestRate") val interestRate: Double? = null,
    @SerializedName("irValue") val irValue: Double? = null,
    @SerializedName("effectiveInterestRate") val effectiveInterestRate: Double? = null,
    @SerializedName("originationFee") val originationFee: Double? = null,
    @SerializedName("totalAmount") val totalAmount: Double? = null,
    @SerializedName("totalCosts") val totalCosts: Double? = null,
    @SerializedName("ccy") val ccy: String? = null,
    @SerializedName("instalmentDt") val instalmentDt: String? = null,
    @SerializedName("disbursementDt") val disbursementDt: String? = null,
    @SerializedName("typeOfIr") val typeOfIr: String? = null,
    @SerializedName("valueOfInterestRate") val valueOfInterestRate: Double? = null,
    @SerializedName("amountMin") val amountMin: Double? = null,
    @SerializedName("amountMax") val amountMax: Double? = null,
    @SerializedName("durationMin") val durationMin: Int? = null,
    @SerializedName("durationMax") val durationMax: Int? = null,
    @SerializedName("monthlyInstallment") val monthlyInstallment: Double? = null,
    @SerializedName("installmentMin") val installmentMin: Double? = null,
    @SerializedName("installmentMax") val installmentMax: Double? = null
) : Parcelable {

    // The order here is the contract with createFromParcel, field by field. Long runs share a
    // type: from installment to totalCosts there are eight Doubles, and from ccy to typeOfIr four
    // Strings. A reorder inside a run on one side only would not throw; it would silently hand
    // originationFee's value to totalAmount, for example.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(featureId)
        parcel.writeValue(interestType)
        parcel.writeValue(loanOfferInterestType)
        parcel.writeValue(amount)
        parcel.writeValue(duration)
        parcel.writeValue(installment)
        parcel.writeValue(monthlyAnnuity)
        parcel.writeValue(interestRate)
        parcel.writeValue(irValue)
        parcel.writeValue(effectiveInterestRate)
        parcel.writeValue(originationFee)
        parcel.writeValue(totalAmount)
        parcel.writeValue(totalCosts)
        // The dates are kept as the strings the server sent, with no parsing or format check.
        parcel.writeValue(ccy)
        parcel.writeValue(instalmentDt)
        parcel.writeValue(disbursementDt)
        parcel.writeValue(typeOfIr)
        parcel.writeValue(valueOfInterestRate)
        parcel.writeValue(amountMin)
        parcel.writeValue(amountMax)
        parcel.writeValue(durationMin)
        parcel.writeValue(durationMax)
        parcel.writeValue(monthlyInstallment)
        parcel.writeValue(installmentMin)
        parcel.writeValue(installmentMax)
    }

    // Returns 0 because the offer holds no file descriptors.
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoanOffer> {
        /**
         * Reads back the pattern String×3, Double, Int, Double×8, String×4, Double×3, Int×2,
         * Double×3. A mismatch across a run boundary fails fast: if a Double field were inserted
         * before durationMin on the write side only, this reader would cast that Double to Int?
         * and throw ClassCastException.
         */
        override fun createFromParcel(parcel: Parcel) = LoanOffer(
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Int?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as String?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Int?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Int?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?,
            parcel.readValue(LoanOffer::class.java.classLoader) as Double?
        )

        /**
         * Lets the Parcel framework allocate a typed array of offers. Every slot starts null.
         */
        override fun newArray(size: Int): Array<LoanOffer?> = arrayOfNulls(size)
    }
}
