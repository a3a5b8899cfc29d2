package com.galdalor.engagementchannels.messages.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.engagementchannels.messages.MessagesEvents
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [MessagesEvents] registered in the Koin scope of the enclosing [MessagesJourney].
 *
 * @param scoped the Fragment which is invoking this [ConversationScreenJourneyScopedEvents] class. Used to find the enclosing journey.
 * @param qualifier optional qualifier of the [MessagesEvents] definition.
 * @param parameters the parameters to be passed into the definition of [MessagesEvents].
 */
class ConversationScreenJourneyScopedEvents(
    private val scoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> MessagesEvents {

    /**
     * Resolves [MessagesEvents] from the scope kept in the view model store of the closest parent [MessagesJourney], or of [scoped] itself
     * when there is no such parent.
     */
    override fun invoke(): MessagesEvents {
        // Events resolve from the Koin scope held in the journey's store, which is the same scope
        // that all screens of that journey see.
        return scoped.createViewModelLazy(
            viewModelClass = MessagesJourneyScopeImpl::class,
            storeProducer = {
                var parent = scoped.parentFragment
                while (parent != null && parent !is MessagesJourney) {
                    // This walks up to the nearest MessagesJourney and exits only on null or a
                    // journey, so the nullable cast holds. Null falls back to this fragment's own
                    // store.
                    parent = parent.parentFragment
                }
                val scopeOwner = (parent as MessagesJourney?) ?: scoped
                scopeOwner.viewModelStore
            }
        ).value.scope.get(qualifier = qualifier, parameters = parameters)
    }
}
