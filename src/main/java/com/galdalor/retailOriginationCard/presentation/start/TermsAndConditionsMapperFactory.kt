/*
 * Returns a newly built TermsAndConditionsMapper on each call, supplying the Context resolved from
 * the given Koin scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.TermsAndConditionsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, TermsAndConditionsMapper> {
    /**
     * No parameters are consumed here; Context is fetched without a qualifier, so the scope must
     * be able to resolve an unqualified Context binding or the call throws.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): TermsAndConditionsMapper = TermsAndConditionsMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
