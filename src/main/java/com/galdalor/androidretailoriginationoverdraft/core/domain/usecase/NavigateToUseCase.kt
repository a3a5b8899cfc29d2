package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository

/**
 * Use case responsible for return the interaction of the given destination
 */
class NavigateToUseCase(
    private val repository: OverdraftRepository
) {

    /**
     * The destination string goes to the repository untouched. Null passes through.
     */
    suspend operator fun invoke(destination: String): InteractionResponse? =
        repository.navigateTo(destination)
}
