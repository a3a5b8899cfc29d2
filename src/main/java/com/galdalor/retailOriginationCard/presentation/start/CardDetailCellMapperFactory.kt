/*
 * Produces a fresh CardDetailCellMapper on every call, constructed around the Context taken from
 * the supplied Koin scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDetailCellMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardDetailCellMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, CardDetailCellMapper> {
    /**
     * Anything passed in parameters is ignored; the lookup asks for the unqualified Context only,
     * and Koin throws if the scope cannot resolve one.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): CardDetailCellMapper = CardDetailCellMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
