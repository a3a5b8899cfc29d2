/*
 * Holds one loan's data for the product summary as an immutable `Loan` value: every property has a
 * default, so callers pass only the fields they know, and the object can travel between Android
 * components as a `Parcel`.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.TimeUnit
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
data class LoanImpl(
    override val bookedBalance: BigDecimal? = null,
    override val principalAmount: BigDecimal? = null,
    override val currency: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val productNumber: String? = null,
    override val accountInterestRate: BigDecimal? = null,
    override val termUnit: TimeUnit? = null,
    override val termNumber: BigDecimal? = null,
    override val outstandingPrincipalAmount: BigDecimal? = null,
    override val monthlyInstalmentAmount: BigDecimal? = null,
    override val amountInArrear: BigDecimal? = null,
    override val interestSettlementAccount: String? = null,
    override val accruedInterest: BigDecimal? = null,
    override val accountHolderNames: String? = null,
    override val maturityDate: String? = null,
    override val valueDateBalance: BigDecimal? = null,
    override val creditAccount: Boolean? = null,
    override val debitAccount: Boolean? = null,
    override val IBAN: String? = null,
    override val BBAN: String? = null,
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
    override val productKind: String = "Loans",
    override val additions: Map<String, String>? = null
) : Loan
