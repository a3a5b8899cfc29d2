/*
 * Koin definition that produces a PersonalDataMapper constructed with the scope's Android Context.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.PersonalDataMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PersonalDataMapperDefinition : Function2<Scope, DefinitionParameters, PersonalDataMapper> {
    /**
     * Like the other mapper definitions, it depends on a Context binding being reachable from the
     * calling scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PersonalDataMapper =
        PersonalDataMapper(scope.get<Context>())
}
