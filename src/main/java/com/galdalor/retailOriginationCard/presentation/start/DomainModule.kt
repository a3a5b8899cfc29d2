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
     * does not matter. A missing dependency fails only when that type is first requested. Types
     * such as the dispatcher, stringRepository and errorTextMapper are not declared in this
     * module, so the module that supplies them must be loaded into the same Koin graph.
     */
    override fun invoke(module: Module) {
        // Every entry uses factory, so each request builds a new instance and no object declared
        // here is shared between consumers.
        module.apply {
            // use cases
            factory {
                CloseCaseUseCase(
                    dispatcher = get(),
                    cardDataSource = get(),
                    stringRepository = get(),
                    errorTextMapper = get(),
                    dataViewMapper = get(),
                )
            }
            factory {
                NavigateToUseCase(
                    dispatcher = get(),
                    navigationFactory = get(),
                    stringRepository = get(),
                    itemMapper = get(),
                )
            }
            factory {
                RetrievalInteractionUseCase(
                    dispatcher = get(),
                    dataSource = get(),
                    stringRepository = get(),
                    errorTextMapper = get(),
                    itemMapper = get(),
                )
            }
            factory {
                SubmitDataUseCase(
                    dispatcher = get(),
                    dataSource = get(),
                    navigationFactory = get(),
                    stringRepository = get(),
                    errorTextMapper = get(),
                    itemMapper = get(),
                )
            }

            // miscellaneous
            factory {
                // Being a factory, NavigateToUseCase, SubmitDataUseCase and ConfirmDocumentUseCase
                // each receive their own NavigationFactory rather than a shared one.
                NavigationFactory(
                    cardsStartReferences = get(),
                    routeFactory = get(),
                )
            }

            // mappers
            factory {
                CardDetailCellMapper(
                    stringRepository = get(),
                    eventMapper = get(),
                )
            }
            factory {
                CardLimitCellMapper(
                    stringRepository = get(),
                    eventMapper = get(),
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
                // Argument-free mappers are still registered so that other definitions can obtain
                // them through get().
                PaymentDaysMapper()
            }
            factory {
                InsuranceDetailsCellProvider(
                    insuranceStringMapper = get(),
                    paymentCellMapper = get(),
                    healthDetailsCellMapper = get(),
                )
            }
            factory { InsuranceDataProvider() }

            factory {
                AccountMapper(
                    stringRepository = get(),
                    insuranceInfoProvider = get(),
                )
            }

            factory {
                PersonalDataMapper()
            }
            factory {
                TermsAndConditionsMapper()
            }
            factory {
                EmploymentStatusProvider()
            }
            factory {
                CardDocumentsMapper(
                    stringRepository = get(),
                    documentContentMapper = get(),
                    checkBoxMapper = get(),
                    removableCellEventMapper = get(),
                    removableDocumentMapper = get(),
                )
            }
            factory {
                GetPdfDocumentUseCase(
                    stringRepository = get(),
                    pdfDocumentMapper = get(),
                    getDocumentUseCase = get(),
                    dispatcher = get(),
                )
            }
            factory {
                // This resolves CardDocumentsMapper and NavigationFactory from this module, so
                // each confirmation gets fresh instances of them too.
                ConfirmDocumentUseCase(
                    interaction = get(),
                    documentsSection = get(),
                    base64Type = get(),
                    stringRepository = get(),
                    navigationFactory = get(),
                    cardDocumentsMapper = get(),
                    errorTextMapper = get(),
                    saveProgressUseCase = get(),
                    dispatcher = get(),
                    cardDataSource = get(),
                )
            }
        }
    }
}
