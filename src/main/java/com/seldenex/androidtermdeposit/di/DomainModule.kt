/*
 * Registers the domain layer with Koin as factory definitions, so every injection builds a new
 * instance and resolves its constructor arguments from whatever definitions the running Koin graph
 * holds.
 */
package com.seldenex.androidtermdeposit.di

import android.content.Context
import com.seldenex.androidtermdeposit.domain.AccountMapper
import com.seldenex.androidtermdeposit.domain.usecase.BackNavigationUseCase
import com.seldenex.androidtermdeposit.domain.usecase.CloseFlowUseCase
import com.seldenex.androidtermdeposit.domain.usecase.ConfirmDocumentUseCase
import com.seldenex.androidtermdeposit.domain.usecase.FetchDocumentUseCase
import com.seldenex.androidtermdeposit.domain.usecase.InteractionUseCase
import com.seldenex.androidtermdeposit.domain.usecase.InterestRatesUseCase
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import org.koin.dsl.module

val domainModule = module {
    factory { NavigationFactory() }

    // Each bare get() is resolved by the constructor's parameter type, so that type must be
    // defined somewhere in the graph or injection fails at runtime.
    factory { SubmitDataUseCase(get()) }
    factory { InteractionUseCase(get()) }
    factory { FetchDocumentUseCase(get()) }
    factory { CloseFlowUseCase(get()) }
    factory { InterestRatesUseCase(get()) }
    factory { BackNavigationUseCase(get()) }
    factory { ConfirmDocumentUseCase(get()) }

    // Needs a Context definition in the graph, typically from androidContext() at startup.
    factory { AccountMapper(get<Context>()) }
}
