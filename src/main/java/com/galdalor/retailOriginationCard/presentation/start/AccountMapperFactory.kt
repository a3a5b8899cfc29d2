/*
 * Builds a new AccountMapper each time it is invoked, handing it the Android Context that the Koin
 * scope resolves.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.mappers.AccountMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountMapperFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, AccountMapper> {
    /**
     * The definition parameters are never read; the Context is looked up with no qualifier, so the
     * scope must hold an unqualified Context binding or the lookup throws.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): AccountMapper = AccountMapper(
        context = factory.get<Context>(
            clazz = Context::class,
            qualifier = null,
            parameters = null
        )
    )
}
