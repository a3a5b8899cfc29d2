/*
 * Wraps the repository's closeCase call as a single invokable action, so callers run it as
 * closeCaseUseCase(req) from a coroutine.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq

class CloseCaseUseCase(
    private val repository: ChangeCardRepository
) {
    suspend operator fun invoke(req: CloseCaseReq): InteractionResponse {
        return repository.closeCase(req)
    }
}
