/*
 * Internal, parcelable implementation of ProductSummary that stores each product kind, the list of
 * custom kinds and the aggregated balance as read-only, nullable properties.
 */
package com.galdalor.android.client.products.dto.productsummary

import com.galdalor.android.client.products.dto.productsummary.product.ProductKind
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter defaults to null, so a summary can be built naming only the kinds present;
 * aggregatedBalance narrows the interface's AggregatedBalance type to AggregatedBalanceImpl.
 */
@Parcelize
internal data class ProductSummaryImpl(
    override val aggregatedBalance: AggregatedBalanceImpl? = null,
    override val currentAccounts: ProductKind.CurrentAccounts? = null,
    override val savingsAccounts: ProductKind.SavingsAccounts? = null,
    override val termDeposits: ProductKind.TermDeposits? = null,
    override val loans: ProductKind.Loans? = null,
    override val creditCards: ProductKind.CreditCards? = null,
    override val debitCards: ProductKind.DebitCards? = null,
    override val investmentAccounts: ProductKind.InvestmentAccounts? = null,
    override val customProductKinds: List<ProductKind.CustomProductKind>? = null,
    override val additions: Map<String, String>? = null) : ProductSummary
