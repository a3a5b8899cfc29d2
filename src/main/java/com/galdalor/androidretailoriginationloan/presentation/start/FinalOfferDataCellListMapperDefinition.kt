/*
 * Koin definition that creates a FinalOfferDataCellListMapper from the Context available in the
 * resolving scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.FinalOfferDataCellListMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The type arguments follow Koin's definition shape: the receiving scope, the call parameters, and
 * the instance type this definition registers.
 */
internal object FinalOfferDataCellListMapperDefinition :
    Function2<Scope, DefinitionParameters, FinalOfferDataCellListMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FinalOfferDataCellListMapper =
        FinalOfferDataCellListMapper(scope.get<Context>())
}
