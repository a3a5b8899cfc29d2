/*
 * Creates a new CardDocumentsMapper per invocation, giving it the Android Context resolved from
 * the Koin scope it is called on.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDocumentsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardDocumentsMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, CardDocumentsMapper> {
    /**
     * The parameters argument is unused, so injection-time values have no effect; the Context
     * comes from an unqualified get and fails if none is bound.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): CardDocumentsMapper = CardDocumentsMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
