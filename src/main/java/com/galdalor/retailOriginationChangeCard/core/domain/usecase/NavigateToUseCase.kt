/*
 * Asks the repository to navigate to the named destination and hands back the resulting
 * interaction response; it must run in a coroutine.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository

class NavigateToUseCase(
    private val repository: ChangeCardRepository
) {
    suspend operator fun invoke(destination: String): InteractionResponse {
        return repository.navigateTo(destination)
    }
}
