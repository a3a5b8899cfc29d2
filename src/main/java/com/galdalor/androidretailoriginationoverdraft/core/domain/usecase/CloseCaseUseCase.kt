package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq

/**
 * Use case responsible for execute one of the end case actions
 */
class CloseCaseUseCase(private val repository: OverdraftRepository) {

    /**
     * Passes the request to the repository as is. A null result goes straight back to the caller
     * unchanged.
     */
    suspend operator fun invoke(req: CloseCaseReq): InteractionResponse? =
        repository.closeCase(req)
}
