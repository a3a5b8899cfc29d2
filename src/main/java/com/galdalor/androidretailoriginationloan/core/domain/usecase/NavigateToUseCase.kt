/*
 * Asks the repository to navigate to the given destination string and returns its
 * InteractionResponse; the destination is not checked here.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository

class NavigateToUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(destination: String): InteractionResponse = repository.navigateTo(destination)
}
