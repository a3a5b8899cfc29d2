/*
 * Extension helpers that flatten a ProductSummary. They collect its non-null product kinds, gather
 * all their products into one list, convert a kind's products to recipient models, and test for
 * emptiness. The fixed kinds are always visited in the same order: current, savings, term
 * deposits, loans, credit cards, debit cards and investment, with custom kinds last. JvmName
 * exposes these helpers to Java as static methods of ProductUtils.
 */
@file:JvmName("ProductUtils")

package com.galdalor.android.client.products

import com.galdalor.android.client.products.dto.productsummary.ProductSummary
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct
import com.galdalor.android.client.products.dto.productsummary.product.ProductKind
import com.galdalor.android.client.products.util.ProductConverterFactory
import com.galdalor.android.common.utils.dto.RecipientModel

/**
 * mapNotNull drops each product that has no converter or whose converter returns null, and a null
 * products list yields a new empty list. Example: three products, one without a converter, give a
 * list of two.
 */
internal fun ProductKind<BaseProduct>.convertToRecipientModelList(
    identifier: Int,
    productConverterFactory: ProductConverterFactory = ProductConverterFactory()
): MutableList<RecipientModel> {
    return this.products?.mapNotNull { product ->
        productConverterFactory.getConverterFor(product)
            ?.convertToRecipientModel(product, identifier)
    }?.toMutableList() ?: mutableListOf()
}

internal fun ProductSummary.getProductKinds(): MutableList<ProductKind<out BaseProduct>> {
    val productKindList: MutableList<ProductKind<out BaseProduct>> = arrayListOf()

    // A null kind is skipped. A kind that is present but holds no products is still added.
    currentAccounts?.let { productKindList.add(it) }
    savingsAccounts?.let { productKindList.add(it) }
    termDeposits?.let { productKindList.add(it) }
    loans?.let { productKindList.add(it) }
    creditCards?.let { productKindList.add(it) }
    debitCards?.let { productKindList.add(it) }
    investmentAccounts?.let { productKindList.add(it) }
    // Custom kinds are appended after the fixed ones, keeping their own order.
    customProductKinds?.let {
        for (productKind in it) {
            productKindList.add(productKind)
        }
    }
    return productKindList
}

internal fun ProductSummary.getProductsList(): MutableList<BaseProduct> {
    val productsList: MutableList<BaseProduct> = arrayListOf()
    // A kind with null products adds nothing. There is no deduplication, so a product held by two
    // kinds is listed twice.
    productsList.let {
        currentAccounts?.products?.let { currentAccountsList  -> it.addAll(currentAccountsList) }
        savingsAccounts?.products?.let { savingsAccountList -> it.addAll(savingsAccountList) }
        termDeposits?.products?.let { termDepositsList -> it.addAll(termDepositsList) }
        loans?.products?.let { loansList -> it.addAll(loansList) }
        creditCards?.products?.let { creditCardsList -> it.addAll(creditCardsList) }
        debitCards?.products?.let { debitCardsList -> it.addAll(debitCardsList) }
        investmentAccounts?.products?.let { investmentAccountsList -> it.addAll(investmentAccountsList) }
        customProductKinds?.forEach { productKind ->
            productKind.products?.let { productKindList -> it.addAll(productKindList)}}
    }
    return productsList
}

/** True when no product kind holds any product and there are no custom product kinds. */
internal fun ProductSummary.isEmpty(): Boolean {
    // customProductKinds is only tested for having kinds. A single custom kind with an empty
    // product list therefore makes this return false.
    return currentAccounts?.products.isNullOrEmpty()
            && savingsAccounts?.products.isNullOrEmpty()
            && termDeposits?.products.isNullOrEmpty()
            && loans?.products.isNullOrEmpty()
            && creditCards?.products.isNullOrEmpty()
            && debitCards?.products.isNullOrEmpty()
            && investmentAccounts?.products.isNullOrEmpty()
            && customProductKinds.isNullOrEmpty()
}
