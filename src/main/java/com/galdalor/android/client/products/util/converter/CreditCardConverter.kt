/*
 * Builds a RecipientModel from a credit card, taking the card number rather than an IBAN, the
 * booked balance and the currency, and storing the product stringified by the injected Serializer
 * as rawString.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.CreditCard
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class CreditCardConverter(private val serializer: Serializer): ProductConverter<CreditCard> {

    override fun convertToRecipientModel(product: CreditCard, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            // Null stays null; toPlainString writes the amount without exponent notation.
            balance = product.bookedBalance?.toPlainString()
            accountNumber = product.number

            val currencyString = product.currency
            // The null check skips Currency.getInstance, which rejects null; an unknown code still
            // throws.
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            objectType = "CreditCard"

            rawString = serializer.stringify(product, CreditCard::class.java)
        }
        return recipientModel
    }
}
