package com.galdalor.engagementchannels.messages.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [MessagesConfiguration] registered in the Koin scope of the enclosing [MessagesJourney].
 *
 * @param scoped the Fragment which is invoking this [ConversationScreenJourneyScopedConfiguration] class. Used to find the enclosing journey.
 * @param qualifier optional qualifier of the [MessagesConfiguration] definition.
 * @param parameters the parameters to be passed into the definition of [MessagesConfiguration].
 */
class ConversationScreenJourneyScopedConfiguration(
    private val scoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> MessagesConfiguration {

    /**
     * Resolves [MessagesConfiguration] from the scope kept in the view model store of the closest parent [MessagesJourney], or of [scoped] itself
     * when there is no such parent.
     */
    override fun invoke(): MessagesConfiguration {
        // Reading value runs the store producer right away, so every screen in one journey shares
        // a single MessagesJourneyScopeImpl and its Koin scope. The fragment must be attached,
        // since viewModelStore throws otherwise.
        return scoped.createViewModelLazy(
            viewModelClass = MessagesJourneyScopeImpl::class,
            storeProducer = {
                var parent = scoped.parentFragment
                while (parent != null && parent !is MessagesJourney) {
                    // The loop stops only at null or a MessagesJourney, so the cast below cannot
                    // fail. With no journey parent, the scope belongs to this screen alone.
                    parent = parent.parentFragment
                }
                val scopeOwner = (parent as MessagesJourney?) ?: scoped
                scopeOwner.viewModelStore
            }
        ).value.scope.get(qualifier = qualifier, parameters = parameters)
    }
}
