/*
 * Registers Koin definitions for the messages journey. Moshi and a response body parser built on
 * it are factories, so each lookup builds a new instance. Inside MessagesJourneyScope, the screen
 * configuration, the messages-service API client and the use case over that client live as long as
 * the scope. The use case needs the client from the same scope. The client in turn takes Moshi,
 * Application and Context from the container, plus the server URL and instance from Backbase, all
 * resolved when the client is first requested in a scope.
 */
package com.galdalor.model.view.widget.messagescenter.utils

import android.app.Application
import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.messageclient4.api.MessagecenterApi
import com.galdalor.android.clients.common.MoshiResponseBodyParser
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesJourneyScope
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewConfiguration
import com.galdalor.engagementchannels.messages.compose.ComposeMessageConfiguration
import com.galdalor.engagementchannels.messages.conversation.ConversationConfiguration
import com.galdalor.engagementchannels.messages.gen_message_client_4.GenMessageClient4MessagesUseCase
import com.galdalor.engagementchannels.messages.messagelist.MessageListConfiguration
import com.galdalor.model.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URI
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One adapter instance is shared by every Moshi the factory builds, since the adapter holds no
 * state.
 */
internal val legacyDateAdapter = LegacyDateAdapter()

/**
 * With override set, these definitions may replace definitions of the same types from other loaded
 * modules instead of failing on the duplicate.
 */
val messageModule = module(override = true) {
    // Moshi consults adapters in the order they are added. The custom adapters let BigDecimal,
    // OffsetDateTime and LocalDate values be read through the reflection-based Kotlin support.
    factory<Moshi> {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(BigDecimalAdapter)
            .add(legacyDateAdapter)
            .add(LocalDateAdapter)
            .build()
    }
    // Binding exposes the parser under the ResponseBodyParser interface as well. Each resolution
    // also builds a fresh Moshi through the factory above.
    factory { MoshiResponseBodyParser(get<Moshi>()) } bind ResponseBodyParser::class
    scope<MessagesJourneyScope> {
        // One configuration object per journey scope, holding the texts and drawables for lists,
        // empty states and error screens.
        scoped {
            MessagesConfiguration {
                messageListConfiguration = MessageListConfiguration {
                    title = DeferredText.Resource(R.string.messages_title)
                    inboxTitle = DeferredText.Resource(R.string.messages_tab_inbox_text)
                    sentTitle = DeferredText.Resource(R.string.messages_tab_sent_text)
                    draftsTitle = DeferredText.Resource(R.string.messages_tab_draft_text)
                    inboxEmptyDrawable = DeferredDrawable.Resource(R.drawable.ic_empty_state)
                    sentEmptyDrawable = DeferredDrawable.Resource(R.drawable.ic_empty_state)
                    draftsEmptyDrawable = DeferredDrawable.Resource(R.drawable.ic_empty_state)
                    inboxEmptyTitle = DeferredText.Resource(R.string.inbox_empty_title)
                    sentEmptyTitle = DeferredText.Resource(R.string.sent_empty_title)
                    draftsEmptyTitle = DeferredText.Resource(R.string.drafts_empty_title)
                    inboxEmptySubtitle = DeferredText.Resource(R.string.inbox_empty_subtitle)
                    sentEmptySubtitle = DeferredText.Resource(R.string.sent_empty_subtitle)
                    draftsEmptySubtitle = DeferredText.Resource(R.string.drafts_empty_subtitle)
                }
                composeMessageConfiguration = ComposeMessageConfiguration {
                    bodyMaxCount = 2000
                    attachmentMaxFileSize = 100
                    uploadErrorText = DeferredText.Resource(R.string.messages_compose_upload_attachment_error)
                }
                conversationConfiguration = ConversationConfiguration {
                    useMessageIcon = false
                }
                // An empty block leaves every attachment preview setting at its default.
                attachmentPreviewConfiguration = AttachmentPreviewConfiguration {
                }
                errorDrawable = DeferredDrawable.Resource(R.drawable.ic_error_warning)
                errorTitle = DeferredText.Resource(R.string.shared_error_failed_title)
                genericErrorMessage = DeferredText.Resource(R.string.shared_error_warning)
                noNetworkDrawable = DeferredDrawable.Resource(R.drawable.ic_error_offline)
                noNetworkTitle = DeferredText.Resource(R.string.shared_error_no_internet_title)
                noNetworkSubtitle = DeferredText.Resource(R.string.shared_error_no_internet_message)
            }
        }
        scoped<MessagecenterApi> {
            // Read on first resolution in each scope, not at module load, so Backbase must be set
            // up by then. A server URL ending in /gateway yields /gateway/api/messages-service
            // below.
            val serverURL: String = BackbaseInstance.require().configuration.experienceConfiguration.serverURL
            MessagecenterApi(
                get<Application>(),
                get<Moshi>(),
                MoshiResponseBodyParser(get<Moshi>()),
                URI("$serverURL/api/messages-service"),
                NetworkDBSDataProvider(
                    get<Context>()
                ),
                Backbase.requireInstance()
            )
        }
        // The use case delegates to the scoped API client, so both share one client instance per
        // journey scope.
        scoped<MessagesUseCase> {
            GenMessageClient4MessagesUseCase(
                get<MessagecenterApi>()
            )
        } bind MessagesUseCase::class
    }
}
