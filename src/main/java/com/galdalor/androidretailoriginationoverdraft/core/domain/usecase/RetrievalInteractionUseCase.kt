/*
 * Asks the overdraft repository for the current interaction without any parameters and returns its
 * response, which may be null.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository

/**
 * Use case responsible for return the interaction
 */
class RetrievalInteractionUseCase(private val repository: OverdraftRepository) {

    suspend operator fun invoke(): InteractionResponse? = repository.getInteraction()
}
