package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.AccountMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDetailCellMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDocumentsMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.CardLimitCellMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceDataCellListMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceDetailsCellProvider
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceHealthDataCellListMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.PaymentDaysMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.PersonalDataMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.TermsAndConditionsMapper
import com.galdalor.retailOriginationCard.core.domain.usecase.CloseCaseUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.InsuranceDataProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.NavigateToUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.SubmitDataUseCase
import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
import org.koin.core.module.Module

/**
 * Registers the card flow's use cases, mappers and navigation factory as factories.
 */
object DomainModule : (Module) -> Unit {
    /**
     * Koin resolves each get() lazily when a definition is requested, so declaration order here
     * does not matter. A missing dependency fails only when that type is first requested. The
     * CardRepository and the Context are not declared in this module, so the module that supplies
     * them (CardFlow's data module, androidContext) must be loaded into the same Koin graph.
     */
    override fun invoke(module: Module) {
        // Every entry uses factory, so each request builds a new instance and no object declared
        // here is shared between consumers.
        module.apply {
            // use cases
            factory {
                CloseCaseUseCase(
                    repository = get(),
                )
            }
            factory {
                NavigateToUseCase(
                    repository = get(),
                )
            }
            factory {
                RetrievalInteractionUseCase(
                    repository = get(),
                )
            }
            factory {
                SubmitDataUseCase(
                    repository = get(),
                )
            }

            // miscellaneous
            factory {
                // Being a factory, each view model that asks for a NavigationFactory gets its own
                // instance rather than a shared one.
                NavigationFactory()
            }

            // mappers
            factory {
                CardDetailCellMapper(
                    context = get(),
                )
            }
            factory {
                CardLimitCellMapper(
                    context = get(),
                )
            }
            factory {
                // Both insurance cell list mappers resolve a Context by explicit type, so a
                // Context definition must exist in the graph or creation fails.
                InsuranceDataCellListMapper(get<Context>())
            }
            factory {
                InsuranceHealthDataCellListMapper(get<Context>())
            }
            factory {
                // Registered so that other definitions and fragments can obtain it through get().
                PaymentDaysMapper(get<Context>())
            }
            factory {
                InsuranceDetailsCellProvider(
                    context = get(),
                )
            }
            factory { InsuranceDataProvider(get<Context>()) }

            factory {
                AccountMapper(
                    context = get(),
                )
            }

            factory {
                PersonalDataMapper(get<Context>())
            }
            factory {
                TermsAndConditionsMapper(get<Context>())
            }
            factory {
                EmploymentStatusProvider(get<Context>())
            }
            factory {
                CardDocumentsMapper(
                    context = get(),
                )
            }
            factory {
                GetPdfDocumentUseCase(
                    repository = get(),
                )
            }
            factory {
                // The repository comes from the data module, so each confirmation gets a fresh
                // repository over the same interaction.
                ConfirmDocumentUseCase(
                    repository = get(),
                )
            }
        }
    }
}
