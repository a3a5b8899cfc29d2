/*
 * Shows one message-center conversation and runs its actions through the contract. init inflates
 * the layout and wires the buttons, and it must run before updateViewWithConversationInfo. That
 * method stores the conversation, sets the subject, toolbar title and button visibility, loads the
 * thread and, for an unread conversation, asks the contract to mark it read. Loading and deleting
 * share one progress view, shown before each request and hidden in both callbacks. A successful
 * delete publishes the deleted event and then a page-close event. A new message in the same
 * conversation reloads the thread.
 */
package com.galdalor.model.view.widget.messagescenter.ui.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.ConversationReadState;
import com.galdalor.android.client.messagecenter.dto.ConversationThread;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateRequest;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateResponse;
import com.galdalor.android.client.messagecenter.dto.DeleteConversationsReport;
import com.galdalor.android.client.messagecenter.dto.Message;
import com.galdalor.android.client.messagecenter.dto.Metadata;
import com.galdalor.android.client.messagecenter.listeners.ConversationReadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationThreadListener;
import com.galdalor.android.client.messagecenter.listeners.DeleteConversationsReportListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterViewExtended;

import java.util.Collections;

/**
 * One conversation of the message center: its subject, every message of the thread with sender,
 * date and attachment names, and the reply and delete actions. The conversation arrives with the
 * navigation event that opened the page; reading it marks it read.
 */
public class MessageWithConversationsWidgetView extends LinearLayout implements
        MessageCenterViewExtended<MessageCenterContractExtended> {

    /**
     * Published only after a successful delete, just before the page-close event.
     */
    public static final String EVENT_MESSAGE_DELETED = "bb.action.message-center.message.deleted";

    private MessageCenterContractExtended contract;
    /**
     * Null until updateViewWithConversationInfo runs. The reply click and onMessageCreated check
     * for null; loadThread and deleteConversation read the id without checking.
     */
    private ConversationInfo conversation;
    private TextView subjectView;
    private LinearLayout threadContainer;
    private View progress;
    private View replyButton;
    private View deleteButton;

    public MessageWithConversationsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull MessageCenterContractExtended contract, @NonNull ViewGroup container) {
        this.contract = contract;
        // View.inflate with a non-null root attaches the layout to the container and returns the
        // container, so the lookups below search the container's hierarchy.
        View root = View.inflate(getContext(), R.layout.message_with_conversations_widget_view, container);
        subjectView = root.findViewById(R.id.messageThreadSubject);
        threadContainer = root.findViewById(R.id.messageThreadContainer);
        progress = root.findViewById(R.id.messageThreadProgress);
        replyButton = root.findViewById(R.id.messageReplyButton);
        deleteButton = root.findViewById(R.id.messageDeleteButton);
        // Taps on reply do nothing until a conversation has arrived.
        replyButton.setOnClickListener(v -> {
            if (conversation != null) {
                contract.showReplyMessage(conversation);
            }
        });
        deleteButton.setOnClickListener(v -> confirmDelete());
    }

    @Override
    public void updateViewWithConversationInfo(@NonNull ConversationInfo conversationInfo) {
        conversation = conversationInfo;
        subjectView.setText(conversationInfo.getSubject());
        // The toolbar title prefers the topic's name and falls back to the subject when the
        // conversation has no topic.
        CollapsingToolbarControllerUtil.setTitle(conversationInfo.getTopic() == null ? conversationInfo.getSubject() : conversationInfo.getTopic().getName());
        // Reply is hidden for read-only conversations, and delete is shown only for deletable
        // ones. Both depend on flags of the conversation, not on the thread.
        replyButton.setVisibility(conversationInfo.isReadOnly() ? GONE : VISIBLE);
        deleteButton.setVisibility(conversationInfo.isDeletable() ? VISIBLE : GONE);
        // The thread is fetched each time conversation info arrives, read or not. The read request
        // below runs in parallel with this fetch.
        loadThread();
        // Only unread conversations send a read request, for a one-element id list. The changed
        // event goes out only on success; an error is silently dropped.
        if (!conversationInfo.isRead()) {
            contract.toggleConversationsReadState(
                    new ConversationsReadStateRequest(ConversationReadState.READ, Collections.singletonList(conversationInfo.getId())),
                    new ConversationReadListener() {
                        @Override
                        public void onSuccess(ConversationsReadStateResponse response) {
                            EventHelper.publish("bb.action.message-center.message.changed");
                        }

                        @Override
                        public void onError(Response response) {
                            // The thread stays readable; it is marked read on the next visit.
                        }
                    });
        }
    }

    private void loadThread() {
        progress.setVisibility(VISIBLE);
        // The progress view stays visible until one of the two callbacks hides it.
        contract.getConversation(conversation.getId(), new ConversationThreadListener() {
            @Override
            public void onSuccess(@NonNull Object data) {
                progress.setVisibility(GONE);
                // The listener delivers an Object, and the cast assumes a ConversationThread. Any
                // other type would throw ClassCastException here.
                showThread((ConversationThread) data);
            }

            @Override
            public void onError(@NonNull Response response) {
                progress.setVisibility(GONE);
                AlertDialogError.showErrorDialog(getContext(), response);
            }
        });
    }

    private void showThread(ConversationThread thread) {
        // Old items are cleared first, so a reload from onMessageCreated replaces the list rather
        // than appending to it. A null message list leaves the container empty.
        threadContainer.removeAllViews();
        if (thread.getMessages() == null) {
            return;
        }
        for (Message message : thread.getMessages()) {
            // Each item is inflated without a parent and added at the end of the loop. A null
            // sender or date shows as empty text rather than failing.
            View item = View.inflate(getContext(), R.layout.message_thread_item, null);
            ((TextView) item.findViewById(R.id.messageThreadSender)).setText(message.getSender() == null ? "" : message.getSender().getName());
            ((TextView) item.findViewById(R.id.messageThreadDate)).setText(message.getCreatedAt() == null ? ""
                    : DateFormat.getDateFormat(getContext()).format(message.getCreatedAt()));
            ((TextView) item.findViewById(R.id.messageThreadBody)).setText(message.getBody());
            // Attachment filenames are joined with newlines, with the separator added only once
            // the builder holds something. For example, "a.pdf" and "b.png" become "a.pdf\nb.png"
            // with no leading newline. No names hides the field.
            StringBuilder names = new StringBuilder();
            if (message.getAttachments() != null) {
                for (Metadata attachment : message.getAttachments()) {
                    names.append(names.length() == 0 ? "" : "\n").append(attachment.getFilename());
                }
            }
            TextView attachments = item.findViewById(R.id.messageThreadAttachments);
            attachments.setText(names);
            attachments.setVisibility(names.length() == 0 ? GONE : VISIBLE);
            threadContainer.addView(item);
        }
    }

    /**
     * Nothing is deleted until the user taps yes. No only dismisses the dialog.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.message_list_delete_title)
                .setPositiveButton(R.string.yes, (dialog, which) -> deleteConversation())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void deleteConversation() {
        progress.setVisibility(VISIBLE);
        // The single conversation is sent as a one-element id array.
        contract.deleteConversations(new String[]{conversation.getId()}, new DeleteConversationsReportListener() {
            @Override
            public void onSuccess(DeleteConversationsReport report) {
                progress.setVisibility(GONE);
                EventHelper.publish(EVENT_MESSAGE_DELETED);
                // Close follows the deleted event, so the deleted event is already out when the
                // page is asked to close.
                EventHelper.publish("bb.action.page.close");
            }

            @Override
            public void onError(Response response) {
                progress.setVisibility(GONE);
                AlertDialogError.showErrorDialog(getContext(), response);
            }
        });
    }

    @Override
    public void onMessageCreated(@Nullable String conversationId) {
        // Reloads only for a message in this conversation. A null id never matches, because
        // String.equals(null) returns false.
        if (conversation != null && conversation.getId().equals(conversationId)) {
            loadThread();
        }
    }

    @Override
    public void onMessageDeleted() {
        // This page closes itself after a delete.
    }

    @Override
    public void onMessageChanged() {
        // Only the read state changed; the thread is unchanged.
    }

    /** Closes the conversation page when its conversation was deleted elsewhere. */
    public static final class DeleteMessageReceiver extends BroadcastReceiver {
        /**
         * Ignores the intent's content: any broadcast it receives closes the page.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            EventHelper.publish("bb.action.page.close");
        }
    }
}
