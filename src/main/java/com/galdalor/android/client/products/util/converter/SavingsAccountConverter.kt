/*
 * Creates a RecipientModel from a savings account, taking its IBAN, booked balance and currency,
 * and tagging it with the given identifier and the fixed type name SavingsAccount.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.SavingsAccount
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class SavingsAccountConverter(private val serializer: Serializer): ProductConverter<SavingsAccount> {

    override fun convertToRecipientModel(product: SavingsAccount, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            balance = product.bookedBalance?.toPlainString()
            accountNumber = product.IBAN

            // A null code skips Currency.getInstance and leaves currency null; an unrecognised
            // code throws IllegalArgumentException.
            val currencyString = product.currency
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            objectType = "SavingsAccount"

            // rawString keeps the whole product as text, stringified through the injected
            // Serializer.
            rawString = serializer.stringify(product, SavingsAccount::class.java)
        }
        return recipientModel
    }
}
