/*
 * Returns a newly created InsuranceDataProvider on every call, built around the Context resolved
 * from the given Koin scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.usecase.InsuranceDataProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsuranceDataProviderFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, InsuranceDataProvider> {
    /**
     * The parameters argument is unused; Context is requested with no qualifier, and Koin throws
     * if this scope cannot supply an unqualified Context.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): InsuranceDataProvider = InsuranceDataProvider(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
