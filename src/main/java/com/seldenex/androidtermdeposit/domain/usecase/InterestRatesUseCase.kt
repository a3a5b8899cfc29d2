/*
 * Fetches interest rates for a request through the repository. execute and invoke give the same
 * result.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.seldenex.androidtermdeposit.data.network.client.requests.InterestRateRequest
import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository
import com.seldenex.androidtermdeposit.presentation.model.InterestRates

class InterestRatesUseCase(
    private val repository: TermDepositRepository
) {
    /**
     * A null result comes straight from the repository, so callers must handle having no rates.
     */
    suspend fun execute(request: InterestRateRequest): InterestRates? =
        repository.fetchInterestRates(request = request)

    suspend operator fun invoke(request: InterestRateRequest): InterestRates? =
        repository.fetchInterestRates(request = request)
}
