/*
 * Maps a general account to a RecipientModel, with its IBAN as account number, its currency, the
 * given identifier as typeIdentifier and the serialized product in rawString.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.GeneralAccount
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

import java.util.Currency

internal class GeneralAccountConverter(private val serializer: Serializer): ProductConverter<GeneralAccount> {

    override fun convertToRecipientModel(product: GeneralAccount, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            // Unlike the booked balance used by most other converters, the balance here is the
            // available balance, as plain text or null.
            balance = product.availableBalance?.toPlainString()
            accountNumber = product.IBAN

            val currencyString = product.currency
            currency = if (currencyString != null) {
                Currency.getInstance(currencyString)
            } else {
                null
            }

            typeIdentifier = identifier
            objectType = "GeneralAccount"

            rawString = serializer.stringify(product, GeneralAccount::class.java)
        }
        return recipientModel
    }
}
