/*
 * Requests a loan calculation by passing the LoanCalcReq to LoanRepository.loanCalculation; the
 * result comes back as the repository's InteractionResponse, unchanged.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq

class LoanCalcUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(req: LoanCalcReq): InteractionResponse = repository.loanCalculation(req)
}
