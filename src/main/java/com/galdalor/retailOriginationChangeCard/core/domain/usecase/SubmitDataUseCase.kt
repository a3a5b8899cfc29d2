/*
 * Submits one item under the given key through the repository and returns the interaction
 * response; the key and item are passed through unchanged.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem

class SubmitDataUseCase(
    private val repository: ChangeCardRepository

) {
    suspend operator fun invoke( key: String, item: SubmitItem): InteractionResponse {
        return repository.submitData(key,item)
    }
}
