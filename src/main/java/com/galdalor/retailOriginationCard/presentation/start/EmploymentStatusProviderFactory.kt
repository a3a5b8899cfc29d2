/*
 * Constructs a new EmploymentStatusProvider on each invocation, passing it the Android Context
 * resolved from the supplied Koin scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.usecase.EmploymentStatusProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmploymentStatusProviderFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, EmploymentStatusProvider> {
    /**
     * Nothing in parameters is read; the unqualified Context lookup throws if the scope has no
     * Context binding, so that binding must exist before this runs.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): EmploymentStatusProvider = EmploymentStatusProvider(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
