/*
 * Copies a loan into a RecipientModel: name, id, IBAN, booked balance as plain text, currency and
 * the caller's identifier, with the serialized loan stored as rawString.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.Loan
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class LoanConverter(private val serializer: Serializer): ProductConverter<Loan> {

    override fun convertToRecipientModel(product: Loan, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            balance = product.bookedBalance?.toPlainString()
            accountNumber = product.IBAN

            val currencyString = product.currency
            // A null currency gives a null Currency; any other value must be a code
            // Currency.getInstance accepts, or the conversion throws.
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            objectType = "Loan"

            rawString = serializer.stringify(product, Loan::class.java)
        }
        return recipientModel
    }
}
