/*
 * Builds an AccountMapper for Koin, handing it the Android Context that the resolving scope
 * supplies.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.AccountMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountMapperDefinition : Function2<Scope, DefinitionParameters, AccountMapper> {
    /**
     * The Context is looked up on every call, so a Context binding must be reachable from this
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountMapper =
        AccountMapper(scope.get<Context>())
}
