/*
 * Produces a RecipientModel for an investment account, with its IBAN as account number, its
 * currency, and rawString holding the product written out by the injected Serializer.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.InvestmentAccount
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class InvestmentAccountConverter(private val serializer: Serializer): ProductConverter<InvestmentAccount> {

    override fun convertToRecipientModel(product: InvestmentAccount, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            // The balance field carries the current investment value, written by toPlainString so
            // no exponent appears; a missing value gives null.
            balance = product.currentInvestmentValue?.toPlainString()
            accountNumber = product.IBAN

            val currencyString = product.currency
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            // Fixed tag naming the product type behind this model.
            objectType = "InvestmentAccount"

            rawString = serializer.stringify(product, InvestmentAccount::class.java)
        }
        return recipientModel
    }
}
