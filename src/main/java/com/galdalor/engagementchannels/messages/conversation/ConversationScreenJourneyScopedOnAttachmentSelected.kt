package com.galdalor.engagementchannels.messages.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [ConversationScreenOnAttachmentSelected] registered in the Koin scope of the enclosing [MessagesJourney].
 *
 * @param scoped the Fragment which is invoking this [ConversationScreenJourneyScopedOnAttachmentSelected] class. Used to find the enclosing
 * journey.
 * @param qualifier optional qualifier of the [ConversationScreenOnAttachmentSelected] definition.
 * @param parameters the parameters to be passed into the definition of [ConversationScreenOnAttachmentSelected].
 */
class ConversationScreenJourneyScopedOnAttachmentSelected(
    private val scoped: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ConversationScreenOnAttachmentSelected {

    /**
     * Resolves [ConversationScreenOnAttachmentSelected] from the scope kept in the view model store of the closest parent [MessagesJourney], or of
     * [scoped] itself when there is no such parent.
     */
    override fun invoke(): ConversationScreenOnAttachmentSelected {
        // Because there is one MessagesJourneyScopeImpl per journey store, this callback comes
        // from the same scope as the journey's other definitions. A screen outside any journey
        // gets a scope of its own.
        return scoped.createViewModelLazy(
            viewModelClass = MessagesJourneyScopeImpl::class,
            storeProducer = {
                var parent = scoped.parentFragment
                while (parent != null && parent !is MessagesJourney) {
                    // The loop exits only with null or a MessagesJourney, so the cast below cannot
                    // fail.
                    parent = parent.parentFragment
                }
                val scopeOwner = (parent as MessagesJourney?) ?: scoped
                scopeOwner.viewModelStore
            }
        ).value.scope.get(qualifier = qualifier, parameters = parameters)
    }
}
