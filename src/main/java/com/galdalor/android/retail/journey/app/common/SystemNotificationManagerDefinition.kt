/*
 * Koin definition that builds a new AppSystemNotificationManager as the SystemNotificationManager
 * implementation each time it runs, ignoring its parameters.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.mobilenotifications.core.component.SystemNotificationManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val systemNotificationManagerDefinition: Scope.(
    DefinitionParameters,
) -> SystemNotificationManager = {
    AppSystemNotificationManager()
}
