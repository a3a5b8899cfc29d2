/*
 * Builds the loan flow's domain layer in a Koin module. When applied to a Module, invoke adds one
 * factory definition for each use case, mapper, provider and preference. Most definitions are
 * lambdas whose single get() argument Koin resolves from the constructor's parameter type at
 * injection time. The rest pass a named definition object in place of a lambda.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.AccountMapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.FamilyTypeRadioProvider
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.FinalOfferDataCellListMapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.InsuranceDataCellListMapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.InterestRateMapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.LoanDocumentsMapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.PaymentDaysMapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.PersonalDataMapper
import com.galdalor.androidretailoriginationloan.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.androidretailoriginationloan.core.domain.usecase.FamilyTypeProvider
import com.galdalor.androidretailoriginationloan.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.LoanCalcUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.NavigateToUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.SubmitDataUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.ProductIdPreference
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.UserIdPreference
import com.galdalor.androidretailoriginationloan.presentation.navigation.NavigationFactory

import org.koin.core.module.Module

// Registers the loan flow's domain use cases, mappers and preferences as Koin factories.
internal object LoanFlowDomainModule: (Module) -> Unit {
    /**
     * Because each entry is a factory, every injection runs its definition again and yields a
     * fresh instance, so these objects carry no state from one injection to the next.
     */
    override fun invoke(module: Module) {
        // get() is resolved only when the lambda runs, not when it is registered, so the order of
        // these lines does not matter as long as each needed type is defined in the container
        // before anything is injected.
        module.factory { LoanCalcUseCase(get()) }
        module.factory { CloseCaseUseCase(get()) }
        module.factory { NavigateToUseCase(get()) }
        module.factory { ConfirmDocumentUseCase(get()) }
        module.factory { GetPdfDocumentUseCase(get()) }
        module.factory { RetrievalInteractionUseCase(get()) }
        module.factory { SubmitDataUseCase(get()) }
        // NavigationFactory takes no constructor arguments.
        module.factory(definition = NavigationFactoryDefinition)
        // These take the Context, resolved from the container each time one is injected.
        module.factory(definition = FinalOfferDataCellListMapperDefinition)
        module.factory { InsuranceDataCellListMapper(get()) }
        module.factory { PaymentDaysMapper(get()) }
        // The two preference wrappers are factories too, so each injection builds a new wrapper
        // around whatever get() resolves.
        module.factory { UserIdPreference(get()) }
        module.factory { ProductIdPreference(get()) }
        module.factory { EmploymentStatusProvider(get()) }
        module.factory { FamilyTypeProvider(get()) }
        module.factory { InterestRateMapper(get()) }
        // A named definition keeps the same factory behaviour as an inline lambda; the
        // construction steps live in that definition object.
        module.factory(definition = FamilyTypeRadioProviderDefinition)
        module.factory(definition = PersonalDataMapperDefinition)
        module.factory(definition = LoanDocumentsMapperDefinition)
        module.factory(definition = AccountMapperDefinition)
    }
}
