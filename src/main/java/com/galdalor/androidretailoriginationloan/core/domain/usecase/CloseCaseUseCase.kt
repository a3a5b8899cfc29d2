/*
 * Closes a case by passing the request straight to LoanRepository.closeCase; as a suspend invoke
 * operator, it is called like a function from a coroutine.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq

class CloseCaseUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(req: CloseCaseReq): InteractionResponse = repository.closeCase(req)
}
