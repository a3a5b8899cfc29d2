package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Parcelable
import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * Implementation of credit card product.
 */
@Parcelize
data class CreditCardImpl(
    override val bookedBalance: BigDecimal? = null,
    override val availableBalance: BigDecimal? = null,
    override val creditLimit: BigDecimal? = null,
    override val number: String? = null,
    override val currency: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val cardNumber: BigDecimal? = null,
    override val creditCardAccountNumber: String? = null,
    override val validThru: String? = null,
    override val applicableInterestRate: BigDecimal? = null,
    override val remainingCredit: BigDecimal? = null,
    override val outstandingPayment: BigDecimal? = null,
    override val minimumPayment: BigDecimal? = null,
    override val minimumPaymentDueDate: String? = null,
    override val accountInterestRate: BigDecimal? = null,
    override val accountHolderNames: String? = null,
    override val creditLimitUsage: BigDecimal? = null,
    override val creditLimitInterestRate: BigDecimal? = null,
    override val accruedInterest: BigDecimal? = null,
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
    override val productKind: String = "CreditCards",
    override val additions: Map<String, String>? = null,
) : CreditCard, Parcelable
