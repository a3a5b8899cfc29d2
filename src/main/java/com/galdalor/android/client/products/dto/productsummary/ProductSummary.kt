package com.galdalor.android.client.products.dto.productsummary

import com.galdalor.android.client.products.dto.productsummary.product.ProductKind
import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Every product kind is nullable, so a summary may hold any subset of kinds, including none.
 * Built-in kinds are single entries, while custom kinds come as a list.
 */
interface ProductSummary : DbsDto {
    /**
     * Extra string key-value pairs; this may be null rather than empty.
     */
    override val additions: Map<String, String>?

    /**
     * [AggregatedBalance] containing the aggregated balance.
     */
    val aggregatedBalance: AggregatedBalance?

    /**
     * [ProductKind.CurrentAccounts] instance containing information about current accounts.
     */
    val currentAccounts: ProductKind.CurrentAccounts?

    /**
     * [ProductKind.SavingsAccounts] instance containing information about savings accounts.
     */
    val savingsAccounts: ProductKind.SavingsAccounts?

    /**
     * [ProductKind.TermDeposits] instance containing information about term deposits accounts.
     */
    val termDeposits: ProductKind.TermDeposits?

    /**
     * [ProductKind.Loans] instance containing information about loans.
     */
    val loans: ProductKind.Loans?

    /**
     * [ProductKind.CreditCards] instance containing information about credit cards.
     */
    val creditCards: ProductKind.CreditCards?

    /**
     * [ProductKind.DebitCards] instance containing information about debit cards.
     */
    val debitCards: ProductKind.DebitCards?

    /**
     * [ProductKind.InvestmentAccounts] instance containing information about investment accounts.
     */
    val investmentAccounts: ProductKind.InvestmentAccounts?

    /**
     * Collection of custom product kinds.
     */
    val customProductKinds: List<ProductKind.CustomProductKind>?
}
