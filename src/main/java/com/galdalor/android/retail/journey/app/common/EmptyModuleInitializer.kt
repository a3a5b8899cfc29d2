/*
 * Module initializer that adds no definitions to the Koin module it receives.
 */
package com.galdalor.android.retail.journey.app.common

import org.koin.core.module.Module

internal object EmptyModuleInitializer : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // Nothing
    }
}
