/*
 * Holds the data for one investment account as an immutable, parcelable value that implements
 * InvestmentAccount, with every property overriding a member of that interface. Every parameter
 * has a default, so callers can build an instance by passing only the named fields they have. The
 * nullable fields default to null, the flags default to false, and productKind is fixed to
 * "InvestmentAccounts" unless it is passed.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * Parcelize generates the Parcel writing and reading code from the primary constructor, so each
 * constructor property type, including userPreferences, state and additions, must be one that
 * Parcelize can write.
 */
@Parcelize
data class InvestmentAccountImpl(
    override val currentInvestmentValue: BigDecimal? = null,
    override val currency: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val productNumber: String? = null,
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
    override val productKind :String ="InvestmentAccounts",
    override val additions : Map<String, String>? = null
) : InvestmentAccount
