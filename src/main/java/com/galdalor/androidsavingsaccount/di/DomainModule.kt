/*
 * Registers the domain-layer use cases, the navigation factory and the account mapper with Koin.
 * Each `factory` builds a new instance on every injection. The repository and Context come from
 * definitions outside this module, so the module must be loaded alongside them or resolution fails
 * at runtime.
 */
package com.galdalor.androidsavingsaccount.di

import android.content.Context
import com.galdalor.androidsavingsaccount.domain.model.mappers.AccountMapper
import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository
import com.galdalor.androidsavingsaccount.domain.usecase.BackNavigationUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.CloseFlowUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.FetchDocumentUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.InteractionUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import org.koin.dsl.module

val domainModule = module {
    factory { NavigationFactory() }
    factory { SubmitDataUseCase(get<SavingsAccountRepository>()) }
    factory { InteractionUseCase(get<SavingsAccountRepository>()) }
    factory { FetchDocumentUseCase(get<SavingsAccountRepository>()) }
    // The InteractionUseCase passed in is a fresh instance from its own factory, not one shared
    // with other injectors.
    factory {
        CloseFlowUseCase(
            get<SavingsAccountRepository>(),
            get<InteractionUseCase>()
        )
    }
    factory { BackNavigationUseCase(get<SavingsAccountRepository>()) }
    factory { ConfirmDocumentUseCase(get<SavingsAccountRepository>()) }
    // Resolving Context needs a Context definition registered in Koin.
    factory { AccountMapper(get<Context>()) }
}
