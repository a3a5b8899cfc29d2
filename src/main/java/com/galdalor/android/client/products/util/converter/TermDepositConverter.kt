/*
 * Builds a RecipientModel for a term deposit using its IBAN, currency and principal amount, plus
 * the product stringified by the injected Serializer as rawString.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.TermDeposit
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class TermDepositConverter(private val serializer: Serializer): ProductConverter<TermDeposit> {

    override fun convertToRecipientModel(product: TermDeposit, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            // The principal amount is used as the balance and is written with toString rather than
            // toPlainString, so its text follows that type's default formatting; null stays null.
            balance = product.principalAmount?.toString()
            accountNumber = product.IBAN

            val currencyString = product.currency
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            objectType = "TermDeposit"

            rawString = serializer.stringify(product, TermDeposit::class.java)
        }
        return recipientModel
    }
}
