/*
 * Turns a current account into a RecipientModel with its IBAN as account number, its booked
 * balance as plain text and its currency, plus the product stringified by the injected Serializer.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.CurrentAccount
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class CurrentAccountConverter(private val serializer: Serializer): ProductConverter<CurrentAccount> {

    override fun convertToRecipientModel(product: CurrentAccount, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            balance = product.bookedBalance?.toPlainString()
            accountNumber = product.IBAN

            val currencyString = product.currency
            // Only a null code is mapped to null; a code that Currency.getInstance does not
            // recognise throws IllegalArgumentException out of the conversion.
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            objectType = "CurrentAccount"

            rawString = serializer.stringify(product, CurrentAccount::class.java)
        }
        return recipientModel
    }
}
