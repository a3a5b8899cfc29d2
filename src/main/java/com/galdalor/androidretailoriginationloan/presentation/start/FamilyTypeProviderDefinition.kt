/*
 * Koin definition that yields a FamilyTypeProvider built on the scope's Android Context.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.usecase.FamilyTypeProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FamilyTypeProviderDefinition : Function2<Scope, DefinitionParameters, FamilyTypeProvider> {
    /**
     * Needs a Context binding in the scope, and a new provider is constructed each time Koin
     * invokes this.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FamilyTypeProvider =
        FamilyTypeProvider(scope.get<Context>())
}
