/*
 * Looks up the ComposeMessageViewModel in the Koin scope owned by a MessagesJourneyScopeImpl view
 * model, so the instance comes from the journey's dependency graph.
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

internal class ComposeMessageViewModelProvider(
    private val thisScoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ComposeMessageViewModel {
    override fun invoke(): ComposeMessageViewModel {
        // Chooses whose ViewModelStore holds the scope: the closest MessagesJourney ancestor if
        // one exists, otherwise this fragment itself.
        val storeProducer: () -> ViewModelStore = {
            var parentFragment = thisScoped.parentFragment
            while (parentFragment != null && parentFragment !is MessagesJourney) {
                parentFragment = parentFragment.parentFragment
            }
            (parentFragment as? MessagesJourney ?: thisScoped).viewModelStore
        }
        // Reading value creates or reuses the view model at once; the cast requires it to be a
        // KoinScopeViewModel, and qualifier and parameters pass to the lookup unchanged.
        return (thisScoped.createViewModelLazy(
            MessagesJourneyScopeImpl::class,
            storeProducer
        ).value as KoinScopeViewModel).scope.get(
            ComposeMessageViewModel::class,
            qualifier,
            parameters
        )
    }
}
