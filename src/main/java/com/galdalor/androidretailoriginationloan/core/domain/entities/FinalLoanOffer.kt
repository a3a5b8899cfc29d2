/*
 * Holds the terms of a final loan offer as an immutable value that Gson fills from JSON and that
 * Android can pass between components as a Parcelable. Amounts and rates are Doubles and duration
 * is an Int, while dates and identifiers stay unparsed Strings that callers must parse themselves.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from these constructor properties, including the nested
 * InterestRates. Each SerializedName string, not the property name, picks the JSON key, so that
 * text must match the server key exactly. Every field defaults to null, so a missing key leaves it
 * null.
 */
@Parcelize
data class FinalLoanOffer(

	@SerializedName("totalCosts")
	val totalCosts: Double? = null,

	@SerializedName("costDelayReminders")
	val costDelayReminders: Double? = null,

	@SerializedName("riskFee")
	val riskFee: Double? = null,

	@SerializedName("duration")
	val duration: Int? = null,

	@SerializedName("irBaseValueMin")
	val irBaseValueMin: Double? = null,

	@SerializedName("vitaOffer")
	val vitaOffer: String? = null,

	@SerializedName("disbursementDt")
	val disbursementDt: String? = null,

	@SerializedName("vitaAmount")
	val vitaAmount: Double? = null,

	@SerializedName("ccy")
	val ccy: String? = null,

	@SerializedName("irBaseId")
	val irBaseId: String? = null,

	@SerializedName("featureId")
	val featureId: String? = null,

	@SerializedName("irBaseEffectiveDate")
	val irBaseEffectiveDate: String? = null,

	@SerializedName("interestRates")
	val interestRates: InterestRates? = null,

	@SerializedName("amount")
	val amount: Double? = null,

	@SerializedName("irValue")
	val irValue: Double? = null,

	@SerializedName("instalmentDt")
	val instalmentDt: String? = null,

	@SerializedName("irBasePeriod")
	val irBasePeriod: String? = null,

	@SerializedName("totalAmount")
	val totalAmount: Double? = null,

	@SerializedName("interestRateAddOn")
	val interestRateAddOn: Double? = null,

	@SerializedName("installment")
	val installment: Double? = null,

	@SerializedName("incorectBehaviour")
	val incorectBehaviour: Double? = null,

	@SerializedName("interestRateBase")
	val interestRateBase: Double? = null,

	@SerializedName("originationFee")
	val originationFee: Double? = null,

	@SerializedName("effectiveInterestRate")
	val effectiveInterestRate: Double? = null,

	@SerializedName("interimInterest")
	val interimInterest: Double? = null,

	@SerializedName("instalmentdtLast")
	val instalmentdtLast: String? = null
) : Parcelable
