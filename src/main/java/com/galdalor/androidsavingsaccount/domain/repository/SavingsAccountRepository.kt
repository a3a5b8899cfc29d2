/*
 * Declares the savings account server calls as suspend functions; unlike the loan and overdraft
 * sources, their results differ: submit and back navigation give a SavingsAccountModel, the PDF
 * comes as raw bytes, and confirming returns nothing.
 */
package com.galdalor.androidsavingsaccount.domain.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import kotlin.Unit

interface SavingsAccountRepository {

    suspend fun getInteraction(): InteractionResponse

    suspend fun <T> submitData(interactionId: String, data: T): SavingsAccountModel

    suspend fun backNavigation(interactionId: String): SavingsAccountModel

    suspend fun closeCase(interactionId: String): InteractionResponse

    suspend fun getPdfDocument(downloadUrl: String): ByteArray

    suspend fun confirmDocument(flowId: String): Unit
}
