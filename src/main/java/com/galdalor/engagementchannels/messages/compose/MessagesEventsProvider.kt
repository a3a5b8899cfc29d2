/*
 * Supplies MessagesEvents resolved with Koin from the scope kept by a MessagesJourneyScopeImpl
 * view model.
 */
package com.galdalor.engagementchannels.messages.compose

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.messages.MessagesEvents
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MessagesEventsProvider(
    private val thisScoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> MessagesEvents {
    override fun invoke(): MessagesEvents {
        // For example, with thisScoped inside a plain fragment inside a MessagesJourney, the loop
        // skips the plain fragment and returns the journey's store; with no journey above,
        // thisScoped's own store is used.
        val storeProducer: () -> ViewModelStore = {
            var parentFragment = thisScoped.parentFragment
            while (parentFragment != null && parentFragment !is MessagesJourney) {
                parentFragment = parentFragment.parentFragment
            }
            (parentFragment as? MessagesJourney ?: thisScoped).viewModelStore
        }
        // The view model must be a KoinScopeViewModel for the cast; qualifier and parameters
        // select which MessagesEvents binding is fetched.
        return (thisScoped.createViewModelLazy(
            MessagesJourneyScopeImpl::class,
            storeProducer
        ).value as KoinScopeViewModel).scope.get(
            MessagesEvents::class,
            qualifier,
            parameters
        )
    }
}
