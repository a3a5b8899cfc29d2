/*
 * Returns a newly built CardLimitCellMapper on each call, supplying the Context that the given
 * Koin scope resolves.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.CardLimitCellMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardLimitCellMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, CardLimitCellMapper> {
    /**
     * No definition parameters are consumed here; Context is fetched without a qualifier, so an
     * unqualified Context must be resolvable from this scope or Koin throws.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): CardLimitCellMapper = CardLimitCellMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
