/*
 * Submits one SubmitItem under the given key by forwarding both to LoanRepository.submitData and
 * returning its InteractionResponse without change.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem

class SubmitDataUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(key: String, item: SubmitItem): InteractionResponse = repository.submitData(key, item)
}
