/*
 * Shows the inbox list. It fills the shared empty-list layout from the inbox fields of the
 * inherited messageListConfig. It builds its list view model lazily from a Koin scope view model
 * that sits in the nearest MessagesJourney's store, so every screen under one journey shares that
 * scope. MailboxType.INBOX is passed as the view model's parameter.
 */
package com.galdalor.engagementchannels.messages.messagelist

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.list.ListView
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.dto.MailboxType
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.parametersOf

internal class InboxScreen : BaseMessageListScreen() {

    /**
     * Each deferred value is resolved against the fragment's Context when the view is bound;
     * requireContext() throws IllegalStateException if the fragment is not attached at that
     * moment.
     */
    internal override val emptyListView = ListView(R.layout.message_list_empty) { view ->
        val emptyImageView: ImageView = view.findViewById(R.id.emptyImageView)
        val emptyTitle: TextView = view.findViewById(R.id.emptyTitle)
        val emptySubtitle: TextView = view.findViewById(R.id.emptySubtitle)
        emptyImageView.setImageDrawable(messageListConfig.inboxEmptyDrawable.resolve(requireContext()))
        emptyTitle.text = messageListConfig.inboxEmptyTitle.resolve(requireContext())
        emptySubtitle.text = messageListConfig.inboxEmptySubtitle.resolve(requireContext())
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must happen on a single thread.
     */
    override val baseMessageListViewModel: BaseMessageListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val journeyScopeViewModel: KoinScopeViewModel = createViewModelLazy(MessagesJourneyScopeImpl::class, {
            // Store of the closest enclosing MessagesJourney, or of this fragment if there is none
            var parent = parentFragment
            // For example, with Journey > Host > InboxScreen the loop climbs to Host, then to
            // Journey, and stops there. The loop can only end on null or on a MessagesJourney,
            // which is why the cast on the next line cannot fail.
            while (parent != null && parent !is MessagesJourney) {
                parent = parent.parentFragment
            }
            val scopeOwner: Fragment = (parent as MessagesJourney?) ?: this
            scopeOwner.viewModelStore
        }).value
        journeyScopeViewModel.scope.getViewModel(this, BaseMessageListViewModel::class, null) {
            parametersOf(MailboxType.INBOX)
        }
    }

}
