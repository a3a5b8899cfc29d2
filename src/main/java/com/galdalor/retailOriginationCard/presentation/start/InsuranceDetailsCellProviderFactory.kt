/*
 * Builds a fresh InsuranceDetailsCellProvider each time it is invoked, supplying the Android
 * Context that the Koin scope resolves.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceDetailsCellProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsuranceDetailsCellProviderFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, InsuranceDetailsCellProvider> {
    /**
     * No definition parameters are consumed, so injection-time arguments change nothing; the
     * Context lookup has no qualifier and fails when the scope holds no Context binding.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): InsuranceDetailsCellProvider = InsuranceDetailsCellProvider(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
