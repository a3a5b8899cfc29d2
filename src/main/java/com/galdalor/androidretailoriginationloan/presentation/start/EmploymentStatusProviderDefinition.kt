/*
 * Creates an EmploymentStatusProvider for Koin, passing it the Context resolved from the scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.usecase.EmploymentStatusProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Declared as an object with no fields, so one definition instance serves every resolution without
 * keeping state between calls.
 */
internal object EmploymentStatusProviderDefinition : Function2<Scope, DefinitionParameters, EmploymentStatusProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EmploymentStatusProvider =
        EmploymentStatusProvider(scope.get<Context>())
}
