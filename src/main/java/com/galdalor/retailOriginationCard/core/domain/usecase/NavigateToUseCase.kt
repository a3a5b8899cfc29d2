/*
 * Asks CardRepository to navigate to the given destination string and returns the resulting
 * nullable InteractionResponse unchanged.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository

class NavigateToUseCase(private val repository: CardRepository) {

    suspend operator fun invoke(destination: String): InteractionResponse? {
        return repository.navigateTo(destination)
    }
}
