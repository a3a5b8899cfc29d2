/*
 * Holds the limits for the loan calculator's amount, duration and monthly-expense controls, with
 * the step size and the unit change for expenses, parsed by Gson from the named JSON keys. It
 * passes through a Parcel with its eight fields written and read in the same order.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The amount and duration ranges of the loan calculator.
 */
data class LoanConfig(
    @SerializedName("minAmount") val minAmount: Double? = null,
    @SerializedName("maxAmount") val maxAmount: Double? = null,
    @SerializedName("minDuration") val minDuration: Int? = null,
    @SerializedName("maxDuration") val maxDuration: Int? = null,
    @SerializedName("step") val step: Double? = null,
    @SerializedName("minMonthlyExpenses") val minMonthlyExpenses: Float? = null,
    @SerializedName("maxMonthlyExpenses") val maxMonthlyExpenses: Float? = null,
    @SerializedName("monthlyExpenseAbsUnitChange") val monthlyExpenseAbsUnitChange: Float? = null
) : Parcelable {

    /**
     * The types written here fix what createFromParcel must cast to: two Double, two Int, one
     * Double, then three Float. Changing minMonthlyExpenses from Float to Double on one side only
     * makes the read throw ClassCastException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(minAmount)
        parcel.writeValue(maxAmount)
        parcel.writeValue(minDuration)
        parcel.writeValue(maxDuration)
        parcel.writeValue(step)
        parcel.writeValue(minMonthlyExpenses)
        parcel.writeValue(maxMonthlyExpenses)
        parcel.writeValue(monthlyExpenseAbsUnitChange)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoanConfig> {
        override fun createFromParcel(parcel: Parcel) = LoanConfig(
            parcel.readValue(LoanConfig::class.java.classLoader) as Double?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Double?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Int?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Int?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Double?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Float?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Float?,
            parcel.readValue(LoanConfig::class.java.classLoader) as Float?
        )

        /**
         * Lets the Parcel framework build a typed array of this class. Every slot starts null.
         */
        override fun newArray(size: Int): Array<LoanConfig?> = arrayOfNulls(size)
    }
}
