/*
 * Maps a summary product to a converter by checking its runtime class, building a new
 * GsonSerializer on each call and handing it to the chosen converter. Subclasses can override
 * getConverterFor to return their own converters or to cover other product kinds.
 */
package com.galdalor.android.client.products.util

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct
import com.galdalor.android.client.products.dto.productsummary.product.CreditCard
import com.galdalor.android.client.products.dto.productsummary.product.CurrentAccount
import com.galdalor.android.client.products.dto.productsummary.product.DebitCard
import com.galdalor.android.client.products.dto.productsummary.product.GeneralAccount
import com.galdalor.android.client.products.dto.productsummary.product.InvestmentAccount
import com.galdalor.android.client.products.dto.productsummary.product.Loan
import com.galdalor.android.client.products.dto.productsummary.product.SavingsAccount
import com.galdalor.android.client.products.dto.productsummary.product.TermDeposit
import com.galdalor.android.client.products.util.converter.CreditCardConverter
import com.galdalor.android.client.products.util.converter.CurrentAccountConverter
import com.galdalor.android.client.products.util.converter.DebitCardConverter
import com.galdalor.android.client.products.util.converter.GeneralAccountConverter
import com.galdalor.android.client.products.util.converter.InvestmentAccountConverter
import com.galdalor.android.client.products.util.converter.LoanConverter
import com.galdalor.android.client.products.util.converter.ProductConverter
import com.galdalor.android.client.products.util.converter.SavingsAccountConverter
import com.galdalor.android.client.products.util.converter.TermDepositConverter

/**
 * Picks the [ProductConverter] that turns a product of the summary into a recipient: one per
 * product kind; null for a kind it does not know (such products are left out).
 * Open, so an app can supply its own converters through ProductsClient.setProductConverterFactory.
 */
open class ProductConverterFactory {

    /**
     * The suppression covers the unchecked cast in the return statement.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T : BaseProduct> getConverterFor(product: T): ProductConverter<T>? {
        // A new serializer is created per call, so converters from different calls share no
        // serializer instance.
        val serializer = com.galdalor.android.common.utils.serialization.GsonSerializer()
        // Branches are tested top to bottom and the first is check that matches wins. For example,
        // a Loan instance falls through the first three checks and gets a LoanConverter, while any
        // other BaseProduct subtype reaches else and yields null.
        val converter: ProductConverter<*>? = when (product) {
            is CurrentAccount -> CurrentAccountConverter(serializer)
            is SavingsAccount -> SavingsAccountConverter(serializer)
            is TermDeposit -> TermDepositConverter(serializer)
            is Loan -> LoanConverter(serializer)
            is CreditCard -> CreditCardConverter(serializer)
            is DebitCard -> DebitCardConverter(serializer)
            is InvestmentAccount -> InvestmentAccountConverter(serializer)
            is GeneralAccount -> GeneralAccountConverter(serializer)
            else -> null
        }
        // Type erasure means this cast is not checked at run time, so it cannot throw here; a
        // ProductConverter<Loan> is simply returned as ProductConverter<T> when T is Loan.
        return converter as ProductConverter<T>?
    }
}
