package com.galdalor.engagementchannels.messages.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [ConversationScreenOnReply] registered in the Koin scope of the enclosing [MessagesJourney].
 *
 * @param scoped the Fragment which is invoking this [ConversationScreenJourneyScopedOnReply] class. Used to find the enclosing journey.
 * @param qualifier optional qualifier of the [ConversationScreenOnReply] definition.
 * @param parameters the parameters to be passed into the definition of [ConversationScreenOnReply].
 */
class ConversationScreenJourneyScopedOnReply(
    private val scoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ConversationScreenOnReply {

    /**
     * Resolves [ConversationScreenOnReply] from the scope kept in the view model store of the closest parent [MessagesJourney], or of [scoped]
     * itself when there is no such parent.
     */
    override fun invoke(): ConversationScreenOnReply {
        // Resolving through the journey's store means this callback is looked up in the scope
        // shared by every screen of that journey, not in one per screen.
        return scoped.createViewModelLazy(
            viewModelClass = MessagesJourneyScopeImpl::class,
            storeProducer = {
                var parent = scoped.parentFragment
                while (parent != null && parent !is MessagesJourney) {
                    // This stops at the closest MessagesJourney. When the chain ends without one,
                    // the elvis falls back to this fragment, so its own store holds the scope.
                    parent = parent.parentFragment
                }
                val scopeOwner = (parent as MessagesJourney?) ?: scoped
                scopeOwner.viewModelStore
            }
        ).value.scope.get(qualifier = qualifier, parameters = parameters)
    }
}
