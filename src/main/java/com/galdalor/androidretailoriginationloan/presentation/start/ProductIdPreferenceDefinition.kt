/*
 * Builds a ProductIdPreference for Koin on top of the SharedPreferencesProvider in scope, not a
 * raw Context.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.preferences.SharedPreferencesProvider
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.ProductIdPreference
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductIdPreferenceDefinition : Function2<Scope, DefinitionParameters, ProductIdPreference> {
    /**
     * SharedPreferencesProvider must be registered before this resolves, and each call creates a
     * new preference wrapper around it.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductIdPreference =
        ProductIdPreference(scope.get<SharedPreferencesProvider>())
}
