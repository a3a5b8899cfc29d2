package com.galdalor.engagementchannels.core.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Gets (or creates) the view model of type [clazz] for [owner], its dependencies resolved from this scope.
 */
fun <T : ViewModel> Scope.getViewModel(
    owner: LifecycleOwner,
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): T = getViewModel(
    qualifier = qualifier,
    owner = { ViewModelOwner.from(owner as ViewModelStoreOwner, owner as? SavedStateRegistryOwner) },
    clazz = clazz,
    parameters = parameters,
)
