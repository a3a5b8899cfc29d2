/*
 * Koin definition that builds a new NotificationsAppStateProvider each time it runs, ignoring its
 * parameters.
 */
package com.galdalor.android.retail.journey.app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val notificationsAppStateProviderDefinition: Scope.(DefinitionParameters) -> NotificationsAppStateProvider = {
    NotificationsAppStateProvider()
}
