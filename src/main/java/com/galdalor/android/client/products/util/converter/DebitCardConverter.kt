/*
 * Converts a debit card into a RecipientModel holding its name, id and card number, with the
 * product stringified by the injected Serializer kept as rawString.
 */
package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.DebitCard
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.serialization.Serializer

internal class DebitCardConverter(private val serializer: Serializer): ProductConverter<DebitCard> {

    override fun convertToRecipientModel(product: DebitCard, identifier: Int): RecipientModel {
        val recipientModel = RecipientModel()
        recipientModel.apply {
            accountName = product.name
            id = product.id
            // Balance and currency are both set to null here, as no debit card field is read for
            // them.
            balance = null
            accountNumber = product.number
            currency = null
            typeIdentifier = identifier
            objectType = "DebitCard"

            rawString = serializer.stringify(product, DebitCard::class.java)
        }
        return recipientModel
    }
}
