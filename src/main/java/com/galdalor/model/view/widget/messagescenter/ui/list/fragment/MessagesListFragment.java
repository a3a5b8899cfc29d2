/*
 * Shows one mailbox's conversations as a paged list, created by the pager through newInstance with
 * a position that becomes the mailbox type. Once its view exists, it builds the adapter and list
 * view and asks the message center client for the first page. The list view asks for each later
 * page through shouldLoadNextPage. Results arrive in onSuccess or onError, which fill the adapter
 * or show an error view, and pageNumber counts the pages requested so far.
 */
package com.galdalor.model.view.widget.messagescenter.ui.list.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.MessageCenterClient;
import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.listeners.ConversationsListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.messagescenter.ui.list.MessageConverter;
import com.galdalor.model.view.widget.messagescenter.ui.list.adapter.MessagesAdapter;
import com.galdalor.model.view.widget.messagescenter.ui.list.adapter.entities.MessageAdapterItem;
import com.galdalor.model.view.widget.messagescenter.utils.ConversationParamsBuilderExtend;

import java.util.ArrayList;
import java.util.List;

public class MessagesListFragment extends Fragment implements
        ConversationsListener,
        WidgetListView.ShouldLoadNextPageListener {

    private static final String TAG = MessagesListFragment.class.getSimpleName();

    /**
     * Argument key for the pager position, read back by getMailboxType.
     */
    private static final String PAGE_POSITION = "page_position";

    private final MessageConverter converter = new MessageConverter();

    private WidgetListItemClickListener listener;

    private MessageCenterClient messageCenterClient;

    private MessagesAdapter adapter;

    private WidgetListView widgetListView;

    /**
     * Index of the next page to request; it starts at 0 and goes up by one with each request.
     */
    private int pageNumber = 0;

    /**
     * Falls back to 0 when the fragment has no arguments, so such a fragment loads the mailbox of
     * page 0.
     */
    private int getMailboxType() {
        int position = 0;
        final Bundle args = getArguments();
        if (args != null && args.containsKey(PAGE_POSITION)) {
            position = args.getInt(PAGE_POSITION);
        }
        return position;
    }

    private void getMessages() {
        final ConversationParamsBuilderExtend paramsBuilder = new ConversationParamsBuilderExtend();
        paramsBuilder.setMailboxType(getMailboxType());
        // The post-increment sends the current page and then advances the counter, so requests go
        // 0, 1, 2 and on.
        paramsBuilder.from(pageNumber++);
        // This fragment is the callback, so the answer arrives in onSuccess or onError.
        messageCenterClient.getConversations(paramsBuilder.build(), this);
    }

    private void initViews(@NonNull final View view) {
        // Each click goes to the listener last passed to setListener, so a fragment the pager
        // restored after recreation, whose view may exist before its listener is set, works too.
        adapter = new MessagesAdapter(item -> listener.onItemClicked(item));
        widgetListView = view.findViewById(R.id.messagesWidgetListView);
        widgetListView.initialize(new LinearLayoutManager(requireContext()), adapter, null, this);
    }

    /**
     * Keeping the position in the arguments, rather than in a field, lets it survive when the
     * system recreates the fragment from its saved arguments.
     */
    public static MessagesListFragment newInstance(final int position) {
        final MessagesListFragment messagesListFragment = new MessagesListFragment();
        final Bundle args = new Bundle();
        args.putInt(PAGE_POSITION, position);
        messagesListFragment.setArguments(args);
        return messagesListFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance; getMessages needs it to be set before the view is
        // created.
        messageCenterClient = Backbase.getInstance().getClient(MessageCenterClient.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages_list, container, false);
    }

    @Override
    public void onError(@NonNull final Response error) {
        // The failed page is asked for again by the next request.
        pageNumber--;
        widgetListView.hideProgress();
        widgetListView.showErrorView(error, ErrorViewType.MESSAGES_LIST);
        Log.e(TAG, String.valueOf(error.getErrorMessage()));
    }

    @Override
    public void onSuccess(@NonNull final List<ConversationInfo> dataContext, final int pageNumber) {
        // A page that arrives after the fragment has left its activity has no screen to fill.
        if (!isAdded()) {
            return;
        }
        // An empty page shows the empty state only when nothing has been loaded yet; after earlier
        // pages it just hides the loading indicator.
        if (dataContext.isEmpty()) {
            if (adapter.getItemCount() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.MESSAGES_LIST);
            }
            widgetListView.hideProgress();
        } else {
            final List<MessageAdapterItem> items = converter.createAdapterItems(requireContext(), dataContext);
            // Later pages are appended to a copy of the current list, because ListAdapter exposes
            // that list read-only and needs a new list instance to diff; otherwise the new page
            // replaces the list.
            if (widgetListView.getCurrentPage() > 0) {
                final List<MessageAdapterItem> l = new ArrayList<>(adapter.getCurrentList());
                l.addAll(items);
                adapter.submitList(l);
            } else {
                adapter.submitList(items);
            }
            widgetListView.showList();
        }
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        final Backbase backbase = Backbase.getInstance();
        // Without a Backbase instance no page is requested, and the list view stays as initViews
        // left it.
        if (backbase == null) {
            return;
        }
        final MessageCenterClient messageCenterClient = backbase.getClient(MessageCenterClient.class);
        getMessages();
    }

    public void setListener(@NonNull final WidgetListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void shouldLoadNextPage() {
        // The bottom progress shows that more rows are loading while the rows already loaded stay
        // on screen.
        widgetListView.showBottomProgress();
        getMessages();
    }
}
