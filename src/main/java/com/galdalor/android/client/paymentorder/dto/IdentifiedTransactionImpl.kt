/*
 * Holds an IdentifiedTransaction as an immutable data class, so equals, hashCode, copy and
 * toString follow its constructor values, and @Parcelize generates the Parcelable code.
 */
package com.galdalor.android.client.paymentorder.dto

import android.os.Parcelable
import com.galdalor.android.common.utils.dto.Amount
import kotlinx.android.parcel.Parcelize

/**
 * Being internal, it can only be constructed inside this module; additions is the only parameter
 * with a default, null.
 */
@Parcelize
internal data class IdentifiedTransactionImpl (
    override val counterparty: InvolvedParty?,
    override val counterpartyAccount: CounterpartyAccount?,
    override val counterpartyBank: Bank?,
    override val instructedAmount: Amount,
    override val correspondentBank: Bank?,
    override val intermediaryBank: Bank?,
    override val messageToBank: String?,
    override val targetCurrency: String?,
    override val remittanceInformation: RemittanceInformation?,
    override val endToEndIdentification: String?,
    override val mandateIdentifier: String?,
    override val additions: Map<String, String>? = null
) : IdentifiedTransaction, Parcelable
