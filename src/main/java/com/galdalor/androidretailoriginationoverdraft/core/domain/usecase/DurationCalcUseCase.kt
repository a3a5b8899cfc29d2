package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq

/**
 * Use case responsible for return data calc based on selected duration
 */
class DurationCalcUseCase(
    private val repository: OverdraftRepository
) {

    /**
     * Delegates the duration request to the repository. Any calculated values come only from the
     * returned response, and null is passed through.
     */
    suspend operator fun invoke(req: DurationCalcReq): InteractionResponse? =
        repository.durationCalc(req)
}
