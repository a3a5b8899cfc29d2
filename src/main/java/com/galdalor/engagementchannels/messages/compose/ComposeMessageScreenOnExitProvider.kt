/*
 * Resolves the ComposeMessageScreenOnExit for a fragment from a Koin scope that a
 * MessagesJourneyScopeImpl view model carries.
 */
package com.galdalor.engagementchannels.messages.compose

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ComposeMessageScreenOnExitProvider(
    private val thisScoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ComposeMessageScreenOnExit {
    override fun invoke(): ComposeMessageScreenOnExit {
        // Picks the store that holds that view model: the nearest parent MessagesJourney, or
        // thisScoped when the parent chain has none, so screens under one journey share one scope.
        val storeProducer: () -> ViewModelStore = {
            var parentFragment = thisScoped.parentFragment
            while (parentFragment != null && parentFragment !is MessagesJourney) {
                parentFragment = parentFragment.parentFragment
            }
            (parentFragment as? MessagesJourney ?: thisScoped).viewModelStore
        }
        // Reading value creates or reuses the view model right away and casts it to
        // KoinScopeViewModel before the scope lookup.
        return (thisScoped.createViewModelLazy(
            MessagesJourneyScopeImpl::class,
            storeProducer
        ).value as KoinScopeViewModel).scope.get(
            ComposeMessageScreenOnExit::class,
            qualifier,
            parameters
        )
    }
}
