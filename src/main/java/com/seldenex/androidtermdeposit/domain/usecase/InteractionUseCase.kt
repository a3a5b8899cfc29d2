/*
 * Fetches the current interaction response from the repository, with no arguments.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository

class InteractionUseCase(
    private val repository: TermDepositRepository
) {
    suspend fun execute(): InteractionResponse = repository.getInteraction()

    /**
     * Does the same as execute, for callers that use call syntax.
     */
    suspend operator fun invoke(): InteractionResponse = repository.getInteraction()
}
