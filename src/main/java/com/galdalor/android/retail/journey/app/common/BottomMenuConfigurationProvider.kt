/*
 * Holds a BottomMenuConfiguration passed in at construction and returns that same instance on
 * every call. The Koin scope and parameters are ignored.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.retail.journey.app.common.menu.BottomMenuConfiguration
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BottomMenuConfigurationProvider(
    private val bottomMenuConfiguration: BottomMenuConfiguration,
) : Function2<Scope, DefinitionParameters, BottomMenuConfiguration> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): BottomMenuConfiguration = bottomMenuConfiguration
}
