/*
 * Koin definition that creates a LoanDocumentsMapper from the Context bound in the scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.LoanDocumentsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoanDocumentsMapperDefinition : Function2<Scope, DefinitionParameters, LoanDocumentsMapper> {
    /**
     * The Context is fetched at call time rather than held, so every mapper gets whatever the
     * binding currently yields.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoanDocumentsMapper =
        LoanDocumentsMapper(scope.get<Context>())
}
