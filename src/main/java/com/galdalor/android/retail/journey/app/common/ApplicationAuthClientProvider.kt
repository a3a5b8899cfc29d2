/*
 * Looks up the Backbase instance in the Koin scope and returns its authClient, so the auth client
 * comes from whichever Backbase definition that scope resolves.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.Backbase
import com.galdalor.android.clients.auth.AuthClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApplicationAuthClientProvider : Function2<Scope, DefinitionParameters, AuthClient> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthClient {
        return scope.get<Backbase>().authClient
    }
}
