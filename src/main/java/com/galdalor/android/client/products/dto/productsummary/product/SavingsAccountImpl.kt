/*
 * Holds one savings account's summary as an immutable value implementing SavingsAccount, with
 * every field supplied through the constructor. Almost all fields default to null, so a caller can
 * build an instance from partial data and read absent values as null. Only the two transfer flags
 * and productKind are non-null, defaulting to false, false and "SavingsAccounts". Amounts and
 * rates are BigDecimal, which keeps exact decimal values, while dates stay as unparsed strings.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.TimeUnit
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the primary constructor, so every field
 * declared here, including userPreferences, state and the additions map, is carried across a
 * Parcel, while a property added in the class body would not be. Because this is a data class,
 * copy, equals and hashCode also cover all of these fields.
 */
@Parcelize
data class SavingsAccountImpl(
    override val bookedBalance: BigDecimal? = null,
    override val accruedInterest: BigDecimal? = null,
    override val IBAN: String? = null,
    override val BBAN: String? = null,
    override val currency: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val BIC: String? = null,
    override val bankBranchCode: String? = null,
    override val accountInterestRate: BigDecimal? = null,
    override val minimumRequiredBalance: BigDecimal? = null,
    override val startDate: String? = null,
    override val termUnit: TimeUnit? = null,
    override val termNumber: BigDecimal? = null,
    override val maturityDate: String? = null,
    override val maturityAmount: BigDecimal? = null,
    override val autoRenewalIndicator: Boolean? = null,
    override val interestPaymentFrequencyUnit: TimeUnit? = null,
    override val interestPaymentFrequencyNumber: BigDecimal? = null,
    override val principalAmount: BigDecimal? = null,
    override val interestSettlementAccount: String? = null,
    override val accountHolderNames: String? = null,
    override val valueDateBalance: BigDecimal? = null,
    override val accountHolderAddressLine1: String? = null,
    override val accountHolderAddressLine2: String? = null,
    override val accountHolderStreetName: String? = null,
    override val town: String? = null,
    override val postCode: String? = null,
    override val countrySubDivision: String? = null,
    override val accountHolderCountry: String? = null,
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
    override val productKind: String = "SavingsAccounts",
    override val additions: Map<String, String>? = null
) : SavingsAccount
