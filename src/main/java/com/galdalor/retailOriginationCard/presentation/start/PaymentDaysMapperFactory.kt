/*
 * Constructs a fresh PaymentDaysMapper per call, handing it the Context that the supplied Koin
 * scope resolves.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.PaymentDaysMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentDaysMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, PaymentDaysMapper> {
    /**
     * The definition parameters are never read; Context comes from an unqualified lookup, which
     * throws if the scope has no Context binding available.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): PaymentDaysMapper = PaymentDaysMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
