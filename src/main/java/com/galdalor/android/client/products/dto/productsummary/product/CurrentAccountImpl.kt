/*
 * Holds one current account's data as an immutable value that implements CurrentAccount and can be
 * passed between Android components as a Parcelable. Every constructor parameter has a default, so
 * callers can build an instance from any subset of fields. Monetary amounts are BigDecimal values,
 * while dates are plain strings that are never parsed here.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.DebitCardItemImpl
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * Parcelize generates the Parcel writing and reading code from the constructor properties, so any
 * new property must have a type Parcelize can write or the build fails. Being a data class,
 * equals, hashCode and copy cover all properties. Two flags, urgentTransferAllowed and
 * crossCurrencyAllowed, default to false rather than null, unlike externalTransferAllowed, and
 * productKind defaults to "CurrentAccounts" when no value is given.
 */
@Parcelize
data class CurrentAccountImpl(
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
    override val accountHolderNames: String? = null,
    override val startDate: String? = null,
    override val minimumRequiredBalance: BigDecimal? = null,
    override val accountHolderAddressLine1: String? = null,
    override val accountHolderAddressLine2: String? = null,
    override val accountHolderStreetName: String? = null,
    override val town: String? = null,
    override val postCode: String? = null,
    override val countrySubDivision: String? = null,
    override val creditAccount: Boolean? = null,
    override val debitAccount: Boolean? = null,
    override val accountHolderCountry: String? = null,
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
    override val productKind: String = "CurrentAccounts",
    override val additions: Map<String, String>? = null,
) : CurrentAccount
