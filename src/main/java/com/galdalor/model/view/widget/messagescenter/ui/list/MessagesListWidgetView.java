/*
 * Hosts the message center's list page. init inflates the layout, builds a pager adapter on the
 * activity's support fragment manager with this view as the item click listener, and binds the
 * tabs to the pager. A tapped row goes to contract.onConversationSelected. Created, deleted and
 * changed messages all lead to reload, which asks the adapter to refresh its pages.
 */
package com.galdalor.model.view.widget.messagescenter.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterViewExtended;
import com.galdalor.model.view.widget.messagescenter.ui.list.adapter.MessagesViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The message center's list page: inbox and sent conversations in two tabs, a button to write a
 * new message. A tapped conversation opens its thread; the list reloads when a message was sent,
 * changed or deleted.
 */
public class MessagesListWidgetView extends LinearLayout implements
        MessageCenterViewExtended<MessageCenterContractExtended>, WidgetListItemClickListener<ConversationInfo> {

    private MessageCenterContractExtended contract;
    private MessagesViewPagerAdapter pagerAdapter;

    public MessagesListWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull MessageCenterContractExtended contract, @NonNull ViewGroup container) {
        this.contract = contract;
        View root = View.inflate(getContext(), R.layout.messages_list_widget_view, container);
        ViewPager pager = root.findViewById(R.id.messagesViewPager);
        TabLayout tabs = root.findViewById(R.id.messagesTabs);
        // The cast requires the hosting context to be an AppCompatActivity; any other context
        // throws ClassCastException.
        pagerAdapter = new MessagesViewPagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager(), this, getContext());
        pager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        tabs.setupWithViewPager(pager);
        // The compose button goes straight to the contract, with no conversation attached.
        root.findViewById(R.id.messagesComposeButton).setOnClickListener(v -> contract.showCreateConversation());
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it is restored after returning from a conversation
        // page that set its own title.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.messages_title));
    }

    @Override
    public void onItemClicked(ConversationInfo conversationInfo) {
        contract.onConversationSelected(conversationInfo);
    }

    private void reload() {
        // Events that arrive before init find no adapter and are ignored.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateViewWithConversationInfo(@NonNull ConversationInfo conversationInfo) {
        // The list does not show a single conversation.
    }

    @Override
    public void onMessageCreated(@Nullable String conversationId) {
        // Reloads for any created message; the conversation id is not used.
        reload();
    }

    @Override
    public void onMessageDeleted() {
        reload();
    }

    @Override
    public void onMessageChanged() {
        reload();
    }
}
