/*
 * Supplies Koin with an InterestRateMapper constructed around the scope's Android Context.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.InterestRateMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InterestRateMapperDefinition : Function2<Scope, DefinitionParameters, InterestRateMapper> {
    /**
     * Resolving Context here means this mapper can only be created where a Context binding exists.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InterestRateMapper =
        InterestRateMapper(scope.get<Context>())
}
