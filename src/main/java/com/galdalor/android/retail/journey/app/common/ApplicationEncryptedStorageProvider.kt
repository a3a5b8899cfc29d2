/*
 * Looks up Backbase in the Koin scope and returns the EncryptedStorage plugin registered on it.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.Backbase
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApplicationEncryptedStorageProvider : Function2<Scope, DefinitionParameters, EncryptedStorage> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EncryptedStorage {
        // The !! throws NullPointerException when no EncryptedStorage plugin is registered, so the
        // plugin must be registered before this definition is resolved.
        return scope.get<Backbase>().getRegisteredPlugin(EncryptedStorage::class.java)!!
    }
}
