package com.galdalor.engagementchannels.messages

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The Koin scope of the messages journey: held by the nearest enclosing [MessagesJourney] (or, with none, by
 * this fragment), so every screen of one journey shares it.
 */
internal fun Fragment.journeyScope(): Scope =
    (createViewModelLazy(MessagesJourneyScopeImpl::class, {
        var scopeOwner = parentFragment
        while (scopeOwner != null && scopeOwner !is MessagesJourney) {
            scopeOwner = scopeOwner.parentFragment
        }
        (scopeOwner ?: this).viewModelStore
    }).value as KoinScopeViewModel).scope

/** Lazily resolves [T] from the journey scope. */
internal inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    journeyScope().get<T>(qualifier, parameters)
}

/** Lazily resolves the view model [T], its dependencies from the journey scope, owned by this fragment. */
internal inline fun <reified T : ViewModel> Fragment.journeyScopedViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    journeyScope().getViewModel(this, T::class, qualifier, parameters)
}
