/*
 * Supplies Backbase to Koin by calling Backbase.requireInstance, and uses neither the scope nor
 * the definition parameters.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.Backbase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApplicationBackbaseProvider : Function2<Scope, DefinitionParameters, Backbase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Backbase {
        return Backbase.requireInstance()
    }
}
