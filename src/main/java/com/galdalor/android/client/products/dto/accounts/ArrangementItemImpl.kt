/*
 * Carries one account arrangement: identifiers, balances, credit and deposit terms, card and
 * holder details. A JSON mapper such as Gson fills it by matching JSON keys to property names. The
 * three annotated properties instead read the uppercase keys IBAN, BBAN and BIC. Kotlin Parcelize
 * makes the whole object Parcelable, so it can travel between Android components in a Bundle or
 * Intent. Amounts and rates are BigDecimal, which keeps exact decimal values, while dates stay as
 * unparsed strings.
 */
package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.DebitCardItemImpl
import com.galdalor.android.client.products.dto.type.TimeUnit
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the primary constructor properties.
 * Because of that, every property type must itself be parcelable, including UserPreferencesItem,
 * ProductItemImpl, StateItemImpl, DebitCardItemImpl and TimeUnit. As a data class, equals,
 * hashCode and copy cover all of these properties, so two arrangements are equal only when every
 * field matches. Only six parameters have no default: id, legalEntityIds, productId,
 * externalProductId, externalArrangementId and currency. All others default to null when built
 * from Kotlin code. The additions map holds extra string pairs that have no dedicated property.
 */
@Parcelize
public data class ArrangementItemImpl(

    override val id: String,

    override val productKindName: String? = null,

    override val legalEntityIds: List<String>,

    override val productId: String,

    override val productTypeName: String? = null,

    override val externalProductId: String,

    override val userPreferences: UserPreferencesItem? = null,

    override val product: ProductItemImpl? = null,

    override val state: StateItemImpl? = null,

    override val parentId: String? = null,

    override val externalArrangementId: String,

    override val name: String? = null,

    override val bookedBalance: BigDecimal? = null,

    override val availableBalance: BigDecimal? = null,

    override val creditLimit: BigDecimal? = null,

    @SerializedName("IBAN")
    override val iban: String? = null,

    @SerializedName("BBAN")
    override val bban: String? = null,

    override val currency: String,

    override val externalTransferAllowed: Boolean? = null,

    override val urgentTransferAllowed: Boolean? = null,

    override val accruedInterest: BigDecimal? = null,

    override val number: String? = null,

    override val principalAmount: BigDecimal? = null,

    override val currentInvestmentValue: BigDecimal? = null,

    override val productNumber: String? = null,

    @SerializedName("BIC")
    override val bic: String? = null,

    override val bankBranchCode: String? = null,

    override val accountOpeningDate: String? = null,

    override val accountInterestRate: BigDecimal? = null,

    override val valueDateBalance: BigDecimal? = null,

    override val creditLimitUsage: BigDecimal? = null,

    override val creditLimitInterestRate: BigDecimal? = null,

    override val creditLimitExpiryDate: String? = null,

    override val startDate: String? = null,

    override val termUnit: TimeUnit? = null,

    override val termNumber: BigDecimal? = null,

    override val interestPaymentFrequencyUnit: TimeUnit? = null,

    override val interestPaymentFrequencyNumber: BigDecimal? = null,

    override val maturityDate: String? = null,

    override val maturityAmount: BigDecimal? = null,

    override val autoRenewalIndicator: Boolean? = null,

    override val interestSettlementAccount: String? = null,

    override val outstandingPrincipalAmount: BigDecimal? = null,

    override val monthlyInstalmentAmount: BigDecimal? = null,

    override val amountInArrear: BigDecimal? = null,

    override val minimumRequiredBalance: BigDecimal? = null,

    override val creditCardAccountNumber: String? = null,

    override val validThru: String? = null,

    override val applicableInterestRate: BigDecimal? = null,

    override val remainingCredit: BigDecimal? = null,

    override val outstandingPayment: BigDecimal? = null,

    override val minimumPayment: BigDecimal? = null,

    override val minimumPaymentDueDate: String? = null,

    override val totalInvestmentValue: BigDecimal? = null,

    override val debitCards: List<DebitCardItemImpl>? = null,

    override val accountHolderAddressLine1: String? = null,

    override val accountHolderAddressLine2: String? = null,

    override val accountHolderStreetName: String? = null,

    override val town: String? = null,

    override val postCode: String? = null,

    override val countrySubDivision: String? = null,

    override val accountHolderNames: String? = null,

    override val accountHolderCountry: String? = null,

    override val creditAccount: Boolean? = null,

    override val debitAccount: Boolean? = null,

    override val lastUpdateDate: String? = null,

    override val bankAlias: String? = null,

    override val sourceId: String? = null,

    override val externalStateId: String? = null,

    override val externalParentId: String? = null,

    override val additions: Map<String, String>? = null,
) : ArrangementItem
