package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Parcelable
import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.DebitCardItemImpl
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * Implementation Class for [DebitCard]
 *
 * @param number Account Number.
 * @param urgentTransferAllowed Boolean value representing if urgent payments are allowed.
 * @param cardNumber The card number.
 * @param accountInterestRate The rate of interest charged on this account.
 * @param accountHolderNames Account holder names
 * @param debitCardsItems List of debit card items
 * @param startDate Account Start Date.
 * @param validThru Card expiry date.
 * @param id Account UUID
 * @param name Name of this [DebitCard]
 * @param externalTransferAllowed Boolean value representing if external transfers are allowed.
 * @param crossCurrencyAllowed Boolean value representing if cross currency payments are allowed.
 * @param productKindName Name describing the product kind of the [DebitCard]
 * @param productTypeName Name describing the product type of the [DebitCard]
 * @param bankAlias Bank alias.
 * @param sourceId The product Id in the system of origin.
 * @param accountOpeningDate Account opening date.
 * @param lastUpdateDate Last Staticdata Synchronization Date.
 * @param userPreferences User preferences
 * @param parentId ID of a product right above in hierarchy
 * @param state Product's State Item
 * @param productKind Indicates product kind like Debit Card, Bank Account, Loan, etc.
 * @param additions A map of additional key-value pairs specific to the product type.
 */
@Suppress("LongParameterList")
@Parcelize
data class DebitCardImpl(
    override val number: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val cardNumber: BigDecimal? = null,
    override val accountInterestRate: BigDecimal? = null,
    override val accountHolderNames: String? = null,
    override val debitCardsItems: List<DebitCardItemImpl>? = null,
    override val startDate: String? = null,
    override val validThru: String? = null,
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
    override val productKind: String = "DebitCards",
    override val additions: Map<String, String>? = null,
) : DebitCard, Parcelable
