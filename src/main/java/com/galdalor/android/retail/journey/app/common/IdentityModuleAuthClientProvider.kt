/*
 * Resolves the scope's generic AuthClient definition and downcasts it, so that it can be injected
 * as a BBIdentityAuthClient.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.clients.auth.AuthClient
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IdentityModuleAuthClientProvider : Function2<Scope, DefinitionParameters, BBIdentityAuthClient> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): BBIdentityAuthClient {
        val authClient: AuthClient = scope.get()
        // The cast throws ClassCastException unless the resolved AuthClient really is a
        // BBIdentityAuthClient.
        return authClient as BBIdentityAuthClient
    }
}
