/*
 * Fetches the MessagesConfiguration from the journey's Koin scope, which a
 * MessagesJourneyScopeImpl view model keeps in the ViewModelStore of the nearest MessagesJourney
 * ancestor fragment, or of thisScoped if none is found.
 */
package com.galdalor.engagementchannels.messages.compose

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MessagesConfigurationProvider(
    private val thisScoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> MessagesConfiguration {
    override fun invoke(): MessagesConfiguration {
        val storeProducer: () -> ViewModelStore = {
            var parentFragment = thisScoped.parentFragment
            while (parentFragment != null && parentFragment !is MessagesJourney) {
                // Climbs one level per step until the chain ends or a MessagesJourney is reached.
                parentFragment = parentFragment.parentFragment
            }
            (parentFragment as? MessagesJourney ?: thisScoped).viewModelStore
        }
        // The same store yields the same view model, so screens under one journey resolve
        // configuration in one shared scope.
        return (thisScoped.createViewModelLazy(
            MessagesJourneyScopeImpl::class,
            storeProducer
        ).value as KoinScopeViewModel).scope.get(
            MessagesConfiguration::class,
            qualifier,
            parameters
        )
    }
}
