/*
 * Registers, in a Koin module, the objects of the messages journey under a scope tied to
 * MessagesJourneyScope: shared event and list state, view models for the message list, drafts,
 * conversation, compose and attachment preview screens, and one navigation handler per screen
 * action. Each handler is a factory under a private qualifier. It first looks for an unqualified
 * app binding of the same interface, passing along the lookup parameters. If none exists, it
 * builds a default on the NavController given as the first parameter, so callers must supply that
 * controller on every handler lookup.
 */
package com.galdalor.engagementchannels.messages

import androidx.navigation.NavController
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewScreenOnExit
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewViewModel
import com.galdalor.engagementchannels.messages.attachmentpreview.DefaultAttachmentPreviewScreenOnExit
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenOnExit
import com.galdalor.engagementchannels.messages.compose.ComposeMessageViewModel
import com.galdalor.engagementchannels.messages.compose.DefaultComposeMessageScreenOnExit
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenOnAttachmentSelected
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenOnExit
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenOnReply
import com.galdalor.engagementchannels.messages.conversation.ConversationViewModel
import com.galdalor.engagementchannels.messages.conversation.DefaultConversationScreenOnAttachmentSelected
import com.galdalor.engagementchannels.messages.conversation.DefaultConversationScreenOnExit
import com.galdalor.engagementchannels.messages.conversation.DefaultConversationScreenOnReply
import com.galdalor.engagementchannels.messages.dto.MailboxType
import com.galdalor.engagementchannels.messages.messagelist.BaseMessageListViewModel
import com.galdalor.engagementchannels.messages.messagelist.DefaultMessageListScreenOnComposeMessage
import com.galdalor.engagementchannels.messages.messagelist.DefaultMessageListScreenOnComposeMessageFromDraft
import com.galdalor.engagementchannels.messages.messagelist.DefaultMessageListScreenOnConversationSelected
import com.galdalor.engagementchannels.messages.messagelist.DraftsViewModel
import com.galdalor.engagementchannels.messages.messagelist.MessageListScreenOnComposeMessage
import com.galdalor.engagementchannels.messages.messagelist.MessageListScreenOnComposeMessageFromDraft
import com.galdalor.engagementchannels.messages.messagelist.MessageListScreenOnConversationSelected
import com.galdalor.engagementchannels.messages.messagelist.MessageListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Hands the module to KoinScopeViewModel and implements MessagesJourneyScope, the type the scope
 * block below is declared for.
 */
internal class MessagesJourneyScopeImpl : KoinScopeViewModel(module {
    scope<MessagesJourneyScope> {
        // A scoped definition yields one instance per scope instance, so everything resolving
        // MessagesEvents inside the same journey scope shares one object.
        scoped {
            MessagesEvents()
        }
        scoped {
            MessageListViewModel()
        }
        // Callers must pass a MailboxType as the first definition parameter; the same class then
        // serves whichever mailbox the caller names.
        viewModel { (type: MailboxType) ->
            BaseMessageListViewModel(get(), type)
        }
        viewModel {
            DraftsViewModel(get())
        }
        // Navigation handlers: an app-provided implementation wins, otherwise the default is used.
        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<MessageListScreenOnConversationSelected> { parameters }
            // Destructuring reads the first parameter as a NavController and runs even when an app
            // binding was found, so a lookup without a controller first fails here in either case.
            val (controller: NavController) = parameters
            // Being a factory, the handler is built on every lookup with the controller passed
            // then.
            externalNavigationAction ?: DefaultMessageListScreenOnConversationSelected(controller)
        }
        // The qualifier keeps this definition apart from an unqualified app binding of the
        // interface, so getOrNull below finds only the app's binding and never resolves this
        // factory again.
        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<MessageListScreenOnComposeMessage> { parameters }
            val (controller: NavController) = parameters
            externalNavigationAction ?: DefaultMessageListScreenOnComposeMessage(controller)
        }
        viewModel {
            ConversationViewModel(get())
        }

        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<ConversationScreenOnExit> { parameters }
            val (controller: NavController) = parameters
            // Unlike the other defaults, this one also takes a second dependency, resolved by type
            // at lookup time.
            externalNavigationAction ?: DefaultConversationScreenOnExit(controller, get())
        }

        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<ConversationScreenOnAttachmentSelected> { parameters }
            val (controller: NavController) = parameters
            externalNavigationAction ?: DefaultConversationScreenOnAttachmentSelected(controller)
        }

        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<ConversationScreenOnReply> { parameters }
            val (controller: NavController) = parameters
            externalNavigationAction ?: DefaultConversationScreenOnReply(controller)
        }

        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<MessageListScreenOnComposeMessageFromDraft> { parameters }
            val (controller: NavController) = parameters
            externalNavigationAction ?: DefaultMessageListScreenOnComposeMessageFromDraft(controller)
        }

        viewModel {
            // All three constructor arguments are resolved by type from this module or scope; a
            // missing binding fails when the view model is created.
            ComposeMessageViewModel(get(), get(), get())
        }

        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<ComposeMessageScreenOnExit> { parameters }
            val (controller: NavController) = parameters
            externalNavigationAction ?: DefaultComposeMessageScreenOnExit(controller)
        }
        viewModel {
            AttachmentPreviewViewModel(get())
        }
        factory(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
            val externalNavigationAction = getOrNull<AttachmentPreviewScreenOnExit> { parameters }
            val (controller: NavController) = parameters
            externalNavigationAction ?: DefaultAttachmentPreviewScreenOnExit(controller)
        }
    }
}), MessagesJourneyScope {
    companion object {
        /**
         * A string qualifier that includes the class name, so it is unlikely to clash with
         * qualifiers an app defines; every handler factory above is registered under it and must
         * be requested with it.
         */
        internal val OPTIONAL_DEPENDENCY_QUALIFIER: Qualifier =
            StringQualifier("MessagesJourneyScopeImpl:OPTIONAL_DEPENDENCY_QUALIFIER")
    }
}
