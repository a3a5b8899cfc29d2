/*
 * Fetches an interaction through LoanRepository.getInteraction; it takes no input and returns the
 * repository's InteractionResponse directly.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository

class RetrievalInteractionUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(): InteractionResponse = repository.getInteraction()
}
