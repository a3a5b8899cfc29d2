/*
 * Holds a final card offer whose fields Gson fills from JSON by the SerializedName keys, and lets
 * the offer travel through an Android Parcel. writeToParcel writes the fields in a fixed order.
 * Each nullable number or nested object gets an int flag first: 0 for null, 1 for present. Strings
 * go through writeString, which records null on its own. CREATOR.createFromParcel reads everything
 * back in that same order, so any field added, removed or reordered in one method must change the
 * same way in the other, or every later read shifts.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so the parcel code checks each one for null before writing a value.
 */
data class FinalCardOffer(
    @field:SerializedName("amount") val amount: Double?,
    @field:SerializedName("accountFee") val accountFee: Double?,
    @field:SerializedName("totalAmount") val totalAmount: Double?,
    @field:SerializedName("percentageOfMonthlyReduction") val percentageOfMonthlyReduction: Double?,
    @field:SerializedName("initialMonthlyReduction") val initialMonthlyReduction: Double?,
    @field:SerializedName("disbursementDt") val disbursementDt: String?,
    @field:SerializedName("originationFee") val originationFee: Double?,
    @field:SerializedName("riskFee") val riskFee: Double?,
    @field:SerializedName("totalCosts") val totalCosts: Double?,
    @field:SerializedName("effectiveInterestRate") val effectiveInterestRate: Double?,
    @field:SerializedName("penaltyInterestRate") val penaltyInterestRate: Double?,
    @field:SerializedName("incorectBehaviour") val incorectBehaviour: Double?,
    @field:SerializedName("costDelayReminders") val costDelayReminders: Double?,
    @field:SerializedName("accountFeeMonthly") val accountFeeMonthly: Double?,
    @field:SerializedName("affinityID") val affinityID: Int?,
    @field:SerializedName("interestRates") val interestRates: InterestRates?,
    @field:SerializedName("duration") val duration: Int?,
    @field:SerializedName("ccy") val ccy: String?,
    @field:SerializedName("vitaInsurance") val vitaInsurance: VitaInsurance?,
    @field:SerializedName("featureId") val featureId: String?,
) : Parcelable{
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags value is passed unchanged into the nested InterestRates and VitaInsurance writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: amount = 1500.0 writes int 1 and then double 1500.0, while a null amount writes
        // only int 0 and no double. The reader therefore must skip readDouble when it sees 0.
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amount)
        }
        if (accountFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(accountFee)
        }
        if (totalAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalAmount)
        }
        if (percentageOfMonthlyReduction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(percentageOfMonthlyReduction)
        }
        if (initialMonthlyReduction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(initialMonthlyReduction)
        }
        // There is no flag here because writeString stores null itself, and createFromParcel reads
        // this field back with a bare readString.
        out.writeString(disbursementDt)
        if (originationFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(originationFee)
        }
        if (riskFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(riskFee)
        }
        if (totalCosts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalCosts)
        }
        if (effectiveInterestRate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(effectiveInterestRate)
        }
        if (penaltyInterestRate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(penaltyInterestRate)
        }
        if (incorectBehaviour == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(incorectBehaviour)
        }
        if (costDelayReminders == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(costDelayReminders)
        }
        if (accountFeeMonthly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(accountFeeMonthly)
        }
        // affinityID is an Int, so its value goes out with writeInt after the flag, and the reader
        // must use readInt here, not readDouble.
        if (affinityID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(affinityID)
        }
        // The nested object is written inline into the same parcel right after its flag. Its
        // layout belongs to InterestRates.writeToParcel, and InterestRates.CREATOR must read
        // exactly those values back, or the fields after it are misread.
        if (interestRates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            interestRates.writeToParcel(out, flags)
        }
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        out.writeString(ccy)
        if (vitaInsurance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vitaInsurance.writeToParcel(out, flags)
        }
        // featureId is the last value written, so any new field appended here must also be read
        // after featureId in createFromParcel.
        out.writeString(featureId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FinalCardOffer> = object : Parcelable.Creator<FinalCardOffer> {
            override fun createFromParcel(parcel: Parcel): FinalCardOffer {
                val source = parcel
                // Fields are read in the same order writeToParcel writes them
                val amount = if (source.readInt() != 0) source.readDouble() else null
                // Any nonzero flag counts as present, so only 0 means null. The flag int is always
                // consumed, even when the value is absent.
                val accountFee = if (source.readInt() != 0) source.readDouble() else null
                val totalAmount = if (source.readInt() != 0) source.readDouble() else null
                val percentageOfMonthlyReduction = if (source.readInt() != 0) source.readDouble() else null
                val initialMonthlyReduction = if (source.readInt() != 0) source.readDouble() else null
                val disbursementDt = source.readString()
                val originationFee = if (source.readInt() != 0) source.readDouble() else null
                val riskFee = if (source.readInt() != 0) source.readDouble() else null
                val totalCosts = if (source.readInt() != 0) source.readDouble() else null
                val effectiveInterestRate = if (source.readInt() != 0) source.readDouble() else null
                val penaltyInterestRate = if (source.readInt() != 0) source.readDouble() else null
                val incorectBehaviour = if (source.readInt() != 0) source.readDouble() else null
                val costDelayReminders = if (source.readInt() != 0) source.readDouble() else null
                val accountFeeMonthly = if (source.readInt() != 0) source.readDouble() else null
                // This matches the Int written for affinityID. Reading a double here would take
                // the wrong number of bytes and throw off every later field.
                val affinityID = if (source.readInt() != 0) source.readInt() else null
                // readInt takes the flag off first, so the nested CREATOR starts reading at the
                // first InterestRates field.
                val interestRates = if (source.readInt() != 0) InterestRates.CREATOR.createFromParcel(source) else null
                val duration = if (source.readInt() != 0) source.readInt() else null
                val ccy = source.readString()
                // VitaInsurance works the same way, and its CREATOR must read exactly what
                // VitaInsurance.writeToParcel wrote.
                val vitaInsurance = if (source.readInt() != 0) VitaInsurance.CREATOR.createFromParcel(source) else null
                val featureId = source.readString()
                // Named arguments make the constructor's parameter order irrelevant here. Only the
                // order of the reads above has to match writeToParcel.
                return FinalCardOffer(amount = amount,
                    accountFee = accountFee, totalAmount = totalAmount, percentageOfMonthlyReduction = percentageOfMonthlyReduction,
                    initialMonthlyReduction = initialMonthlyReduction, disbursementDt = disbursementDt,
                    originationFee = originationFee, riskFee = riskFee, totalCosts = totalCosts,
                    effectiveInterestRate = effectiveInterestRate, penaltyInterestRate = penaltyInterestRate,
                    incorectBehaviour = incorectBehaviour, costDelayReminders = costDelayReminders, accountFeeMonthly = accountFeeMonthly,
                    affinityID = affinityID, interestRates = interestRates, duration = duration, ccy = ccy, vitaInsurance = vitaInsurance,
                    featureId = featureId)
            }

            // Returns an array of the requested size filled with nulls, for Parcel code that reads
            // typed arrays of offers.
            override fun newArray(size: Int): Array<FinalCardOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
