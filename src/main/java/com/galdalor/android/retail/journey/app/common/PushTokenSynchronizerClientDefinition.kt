/*
 * Koin definition that supplies the push token client, giving it the resolving scope so it can
 * look up synchronizers later.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.mobilenotifications.core.component.TokenSynchronizerClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val pushTokenSynchronizerClientDefinition: Scope.(DefinitionParameters) -> TokenSynchronizerClient = {
    PushTokenSynchronizerClient(scope = this)
}
