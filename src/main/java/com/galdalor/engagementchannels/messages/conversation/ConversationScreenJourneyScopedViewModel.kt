package com.galdalor.engagementchannels.messages.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [ConversationViewModel] from the Koin scope of the enclosing [MessagesJourney].
 *
 * @param scopedViewModel the Fragment which is invoking this [ConversationScreenJourneyScopedViewModel] class. Used to find the enclosing journey
 * and as the owner of the view model.
 * @param qualifier optional qualifier of the [ConversationViewModel] definition.
 * @param parameters the parameters to be passed into the definition of [ConversationViewModel].
 */
class ConversationScreenJourneyScopedViewModel(
    private val scopedViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ConversationViewModel {

    /**
     * Resolves [ConversationViewModel] from the scope kept in the view model store of the closest parent [MessagesJourney], or of
     * [scopedViewModel] itself when there is no such parent.
     */
    override fun invoke(): ConversationViewModel {
        // Only the Koin scope comes from the journey store. The ConversationViewModel itself is
        // stored with owner scopedViewModel, so each screen keeps its own instance.
        return scopedViewModel.createViewModelLazy(
            viewModelClass = MessagesJourneyScopeImpl::class,
            storeProducer = {
                var parent = scopedViewModel.parentFragment
                while (parent != null && parent !is MessagesJourney) {
                    // The loop exits only on null or a MessagesJourney, so the nullable cast below
                    // cannot fail. Without a journey, this fragment also holds the scope.
                    parent = parent.parentFragment
                }
                val scopeOwner = (parent as MessagesJourney?) ?: scopedViewModel
                scopeOwner.viewModelStore
            }
        ).value.scope.getViewModel(
            owner = scopedViewModel,
            clazz = ConversationViewModel::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
