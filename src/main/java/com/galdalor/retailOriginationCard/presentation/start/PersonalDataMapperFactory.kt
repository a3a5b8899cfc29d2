/*
 * Builds a new PersonalDataMapper on each invocation, giving it the Android Context resolved from
 * the Koin scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.PersonalDataMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PersonalDataMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, PersonalDataMapper> {
    /**
     * Anything passed in parameters is ignored; the Context is requested without a qualifier, so
     * an unqualified Context binding must be resolvable here or Koin throws.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): PersonalDataMapper = PersonalDataMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
