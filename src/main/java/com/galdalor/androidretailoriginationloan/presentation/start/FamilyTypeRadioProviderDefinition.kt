/*
 * Produces the FamilyTypeRadioProvider from the mappers package for Koin, built on the scope's
 * Context.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.FamilyTypeRadioProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Kept separate from the usecase-package FamilyTypeProvider definition because the two are
 * different types that Koin binds independently.
 */
internal object FamilyTypeRadioProviderDefinition : Function2<Scope, DefinitionParameters, FamilyTypeRadioProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FamilyTypeRadioProvider =
        FamilyTypeRadioProvider(scope.get<Context>())
}
