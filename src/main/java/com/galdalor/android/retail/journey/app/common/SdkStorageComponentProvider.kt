/*
 * Returns the storageComponent of the EncryptedStorage found in the Koin scope. Resolving it
 * therefore needs an EncryptedStorage definition to be registered.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.plugins.storage.StorageComponent
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SdkStorageComponentProvider : Function2<Scope, DefinitionParameters, StorageComponent> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StorageComponent {
        return scope.get<EncryptedStorage>().storageComponent
    }
}
