/*
 * Holds one general account product summary as an immutable value in which every field has a
 * default, so callers set only the values a given account carries and leave the rest null.
 * Balance, credit limit, card, loan, deposit and account holder fields sit side by side in one
 * flat shape, and which of them are filled depends on whoever builds the value. The three non-null
 * fields fall back to defaults: urgentTransferAllowed and crossCurrencyAllowed are false and
 * productKind is "GeneralAccounts", so readers never get null there. Being a data class gives it
 * structural equality and copy() over every property, and @Parcelize lets the value be passed
 * between Android components.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.DebitCardItemImpl
import com.galdalor.android.client.products.dto.type.TimeUnit
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * The Parcelize plugin generates writeToParcel and CREATOR from the primary constructor
 * properties, so GeneralAccount must extend Parcelable and every property type must be one the
 * plugin can write; a new constructor property joins the parcel automatically, while a property
 * declared in a class body would not be written. Equality compares each BigDecimal with equals,
 * which counts scale: two otherwise equal accounts holding availableBalance 10.0 and 10.00 are not
 * equal.
 */
@Parcelize
data class GeneralAccountImpl(
    override val bookedBalance: BigDecimal? = null,
    override val availableBalance: BigDecimal? = null,
    override val creditLimit: BigDecimal? = null,
    override val IBAN: String? = null,
    override val BBAN: String? = null,
    override val currency: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val BIC: String? = null,
    override val bankBranchCode: String? = null,
    override val accountInterestRate: BigDecimal? = null,
    override val valueDateBalance: BigDecimal? = null,
    override val creditLimitUsage: BigDecimal? = null,
    override val creditLimitInterestRate: BigDecimal? = null,
    override val creditLimitExpiryDate: String? = null,
    override val accruedInterest: BigDecimal? = null,
    override val debitCardsItems: List<DebitCardItemImpl>? = null,
    override val startDate: String? = null,
    override val minimumRequiredBalance: BigDecimal? = null,
    override val accountHolderAddressLine1: String? = null,
    override val accountHolderAddressLine2: String? = null,
    override val accountHolderStreetName: String? = null,
    override val town: String? = null,
    override val postCode: String? = null,
    override val countrySubDivision: String? = null,
    override val accountHolderNames: String? = null,
    override val accountHolderCountry: String? = null,
    override val number: String? = null,
    override val cardNumber: BigDecimal? = null,
    override val creditCardAccountNumber: String? = null,
    override val validThru: String? = null,
    override val applicableInterestRate: BigDecimal? = null,
    override val remainingCredit: BigDecimal? = null,
    override val outstandingPayment: BigDecimal? = null,
    override val minimumPayment: BigDecimal? = null,
    override val minimumPaymentDueDate: String? = null,
    override val currentInvestmentValue: BigDecimal? = null,
    override val productNumber: String? = null,
    override val principalAmount: BigDecimal? = null,
    override val termUnit: TimeUnit? = null,
    override val termNumber: BigDecimal? = null,
    override val outstandingPrincipalAmount: BigDecimal? = null,
    override val monthlyInstalmentAmount: BigDecimal? = null,
    override val amountInArrear: BigDecimal? = null,
    override val interestSettlementAccount: String? = null,
    override val maturityDate: String? = null,
    override val maturityAmount: BigDecimal? = null,
    override val autoRenewalIndicator: Boolean? = null,
    override val interestPaymentFrequencyUnit: TimeUnit? = null,
    override val interestPaymentFrequencyNumber: BigDecimal? = null,
    override val creditAccount: Boolean? = null,
    override val debitAccount: Boolean? = null,
    override val id: String? = null,
    override val name: String? = null,
    override val externalTransferAllowed: Boolean? = null,
    override val crossCurrencyAllowed: Boolean = false,
    override val productKindName: String? = null,
    override val productTypeName: String? = null,
    override val bankAlias: String? = null,
    override val sourceId: String? = null,
    override val accountOpeningDate: String? = null,
    override val lastUpdateDate: String? = null,
    override val userPreferences: UserPreferencesItem? = null,
    override val parentId: String? = null,
    override val state: StateItemImpl? = null,
    override val productKind: String = "GeneralAccounts",
    override val additions: Map<String, String>? = null
): GeneralAccount
