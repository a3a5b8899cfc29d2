/*
 * Builds a new DefaultNavigationEventEmitter around the Backbase resolved from the Koin scope each
 * time Koin invokes this provider.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.Backbase
import com.galdalor.android.retail.journey.NavigationEventEmitter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApplicationNavigationEventEmitterProvider : Function2<Scope, DefinitionParameters, NavigationEventEmitter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): NavigationEventEmitter {
        val backbase = scope.get<Backbase>()
        // Each call creates a new emitter, so whether instances are shared depends on how the
        // definition is declared.
        return DefaultNavigationEventEmitter(backbase)
    }
}
