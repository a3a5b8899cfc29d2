/*
 * Declares the read-only fields of a transaction: counterparty, bank routing, amount and reference
 * data. Only instructedAmount is non-nullable, and additions re-declares the DbsDto member as a
 * nullable string map.
 */
package com.galdalor.android.client.paymentorder.dto

import com.galdalor.android.common.utils.dto.Amount
import com.galdalor.android.common.utils.dto.DbsDto

interface IdentifiedTransaction : DbsDto {

    val counterparty: InvolvedParty?

    val counterpartyAccount: CounterpartyAccount?

    val counterpartyBank: Bank?

    val instructedAmount: Amount

    val correspondentBank: Bank?

    val intermediaryBank: Bank?

    val messageToBank: String?

    val targetCurrency: String?

    val remittanceInformation: RemittanceInformation?

    val endToEndIdentification: String?

    val mandateIdentifier: String?

    override val additions: Map<String, String>?
}
