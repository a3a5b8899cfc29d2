/*
 * Passes a SubmitItem and its id to the overdraft repository's submitData and returns the
 * resulting response, which may be null, without changes.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem

/**
 * Use case responsible for submit data collected in wizard steps
 */
class SubmitDataUseCase(
    private val repository: OverdraftRepository
) {

    suspend operator fun invoke(id: String, item: SubmitItem): InteractionResponse? =
        repository.submitData(id, item)
}
