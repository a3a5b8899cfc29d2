package com.galdalor.engagementchannels.messages.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [ConversationScreenOnExit] registered in the Koin scope of the enclosing [MessagesJourney].
 *
 * @param scoped the Fragment which is invoking this [ConversationScreenJourneyScopedOnExit] class. Used to find the enclosing journey.
 * @param qualifier optional qualifier of the [ConversationScreenOnExit] definition.
 * @param parameters the parameters to be passed into the definition of [ConversationScreenOnExit].
 */
class ConversationScreenJourneyScopedOnExit(
    private val scoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ConversationScreenOnExit {

    /**
     * Resolves [ConversationScreenOnExit] from the scope kept in the view model store of the closest parent [MessagesJourney], or of [scoped]
     * itself when there is no such parent.
     */
    override fun invoke(): ConversationScreenOnExit {
        // The lazy is read at once, so the parent chain is inspected now. The fragment must be
        // attached here, since viewModelStore throws otherwise.
        return scoped.createViewModelLazy(
            viewModelClass = MessagesJourneyScopeImpl::class,
            storeProducer = {
                var parent = scoped.parentFragment
                while (parent != null && parent !is MessagesJourney) {
                    // The first MessagesJourney up the chain is used, so the closest of nested
                    // journeys wins. With none, this screen's own store holds the scope.
                    parent = parent.parentFragment
                }
                val scopeOwner = (parent as MessagesJourney?) ?: scoped
                scopeOwner.viewModelStore
            }
        ).value.scope.get(qualifier = qualifier, parameters = parameters)
    }
}
