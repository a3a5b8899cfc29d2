package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.productsummary.AggregatedBalance
import com.galdalor.android.client.products.dto.productsummary.AggregatedBalanceImpl
import com.galdalor.android.common.utils.dto.DbsDto
import kotlinx.android.parcel.Parcelize

/**
 * Interface representing Product Category with specified [name] and list of defined product [T].
 */
sealed interface ProductKind<T : BaseProduct> : DbsDto {
    /**
     * Name of product category.
     */
    val name: String?

    /**
     * List of products [T] in the category.
     */
    val products: List<T>?

    /**
     * Aggregated balances of [products] in the category.
     */
    val aggregatedBalance: AggregatedBalance?

    /**
     * Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    override val additions: Map<String, String>?

    /**
     * Implementation of [ProductKind] for [CurrentAccount].
     *
     * @property name Name of product category.
     * @property products List of products [CurrentAccount] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class CurrentAccounts @JvmOverloads constructor(
        override val name: String?,
        override val products: List<CurrentAccountImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<CurrentAccount>

    /**
     * Implementation of [ProductKind] for [SavingsAccount].
     *
     * @property name Name of product category.
     * @property products List of products [SavingsAccount] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class SavingsAccounts @JvmOverloads constructor(
        override val name: String?,
        override val products: List<SavingsAccountImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<SavingsAccount>

    /**
     * Implementation of [ProductKind] for [TermDeposit].
     *
     * @property name Name of product category.
     * @property products List of products [TermDeposit] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class TermDeposits @JvmOverloads constructor(
        override val name: String?,
        override val products: List<TermDepositImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<TermDeposit>

    /**
     * Implementation of [ProductKind] for [Loan].
     *
     * @property name Name of product category.
     * @property products List of products [Loan] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class Loans @JvmOverloads constructor(
        override val name: String?,
        override val products: List<LoanImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<Loan>

    /**
     * Implementation of [ProductKind] for [CreditCard].
     *
     * @property name Name of product category.
     * @property products List of products [CreditCard] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class CreditCards @JvmOverloads constructor(
        override val name: String?,
        override val products: List<CreditCardImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<CreditCard>

    /**
     * Implementation of [ProductKind] for [DebitCard].
     *
     * @property name Name of product category.
     * @property products List of products [DebitCard] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class DebitCards @JvmOverloads constructor(
        override val name: String?,
        override val products: List<DebitCardImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<DebitCard>

    /**
     * Implementation of [ProductKind] for [InvestmentAccount].
     *
     * @property name Name of product category.
     * @property products List of products [InvestmentAccount] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class InvestmentAccounts @JvmOverloads constructor(
        override val name: String?,
        override val products: List<InvestmentAccountImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<InvestmentAccount>

    /**
     * Custom subclass representing non-standard types of product categories not covered by the standard implementations.
     * This implementation uses [GeneralAccount] as type of product inside the category.
     *
     * @property id Category Id.
     * @property name Name of product category.
     * @property products List of products [GeneralAccount] in the category.
     * @property aggregatedBalance Aggregated balances of [products] in the category.
     * @property additions Part of the response can have additional values, which we do not want to handle explicitly.
     * This [Map] uses [String] as key, and [String] as value.
     */
    @Parcelize
    data class CustomProductKind @JvmOverloads constructor(
        val id: Int,
        override val name: String?,
        override val products: List<GeneralAccountImpl>?,
        override val aggregatedBalance: AggregatedBalanceImpl?,
        override val additions: Map<String, String>? = null,
    ) : ProductKind<GeneralAccount>
}
