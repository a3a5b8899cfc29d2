/*
 * Provides the extended message center widget. It builds root message requests through the
 * extended client. On start it subscribes broadcast receivers that turn sent, deleted and changed
 * message events into calls on its own contract methods, which pass them to the current view when
 * one is set. The receiver for the sent event depends on the view type: list and thread views get
 * a conversation refresh, and the complaint-inquiry compose view gets a success flow. start must
 * run before the events can arrive, and destroy unregisters every receiver.
 */
package com.galdalor.model.view.widget.messagescenter.core;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.dto.MessageRequest;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.widget.messagecenter.core.MessageCenterWidget;
import com.galdalor.model.client.messageCenter.MessageCenterClientExtended;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.messageCenter.model.RootMessageRequestExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterViewExtended;
import com.galdalor.model.view.widget.messagescenter.core.receivers.OnComplaintInquiryMessageSentSuccessfullyReceiver;
import com.galdalor.model.view.widget.messagescenter.core.receivers.OnMessageDeletedReceiver;
import com.galdalor.model.view.widget.messagescenter.core.receivers.OnMessageSentSuccessfullyReceiver;
import com.galdalor.model.view.widget.messagescenter.core.receivers.OnMessageUpdatedReceiver;
import com.galdalor.model.view.widget.messagescenter.ui.compose.AbstractCreateMessageView;
import com.galdalor.model.view.widget.messagescenter.ui.compose.ComplaintInquiryMessageView;
import com.galdalor.model.view.widget.messagescenter.ui.details.MessageWithConversationsWidgetView;
import com.galdalor.model.view.widget.messagescenter.ui.list.MessagesListWidgetView;

import java.util.List;

public class MessageCenterWidgetExtended extends MessageCenterWidget<MessageCenterViewExtended> implements
    MessageCenterContractExtended {

    /**
     * Each receiver holds this widget as its contract, so an event ends up in
     * onConversationUpdated, onMessageDeleted or onMessageUpdated here.
     */
    private final OnMessageSentSuccessfullyReceiver createdReceiver = new OnMessageSentSuccessfullyReceiver(this);
    private final OnComplaintInquiryMessageSentSuccessfullyReceiver onComplaintInquiryMessageSentSuccessfullyReceiver = new OnComplaintInquiryMessageSentSuccessfullyReceiver(
        this);
    private final OnMessageDeletedReceiver deletedReceiver = new OnMessageDeletedReceiver(this);
    private final OnMessageUpdatedReceiver updatedReceiver = new OnMessageUpdatedReceiver(this);
    private final Backbase backbaseInstance = Backbase.getInstance();
    /**
     * Only the Additions overload of createRootMessage uses this client.
     */
    private MessageCenterClientExtended messageCenterClientExtended = Backbase.getInstance()
        .getClient(MessageCenterClientExtended.class);

    public MessageCenterWidgetExtended(Context context) {
        super(context);
    }

    @Override
    public void createRootMessage(@NonNull String topic, @NonNull String subject, @NonNull String message,
        List<String> attachmentIds, @NonNull MessageCreationListener listener) {

    }

    @Override
    public void createRootMessage(@NonNull String topic, @NonNull String subject, @NonNull String message,
        Additions additions, @NonNull MessageCreationListener listener) {
        // RootMessageRequestExtended takes subject before topic, the reverse of this method's
        // parameter order, so keep the arguments in this order.
        RootMessageRequestExtended requestBody = new RootMessageRequestExtended(subject, topic, message, additions);
        // Success or failure goes straight to the given listener, for example a compose view that
        // implements MessageCreationListener; no event is published here.
        messageCenterClientExtended.createRootMessage(requestBody, listener);
    }

    @Override
    public void uploadAttachment(@NonNull Uri attachmentId) {

    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup container) {
        // super.start runs first, and registerObservers then picks receivers from whatever
        // getView() returns at that point.
        super.start(renderable, container);
        registerObservers();
    }

    private void registerObservers() {
        if (getView() instanceof MessagesListWidgetView || getView() instanceof MessageWithConversationsWidgetView) { // the thread shows a reply sent from it
            backbaseInstance.registerObserver(AbstractCreateMessageView.EVENT_MESSAGE_SENT, createdReceiver);
        } else if (getView() instanceof ComplaintInquiryMessageView) {
            backbaseInstance.registerObserver(AbstractCreateMessageView.EVENT_MESSAGE_SENT,
                onComplaintInquiryMessageSentSuccessfullyReceiver);
        }
        // Delete and change events are observed for every view type.
        backbaseInstance.registerObserver("bb.action.message-center.message.deleted", deletedReceiver);
        backbaseInstance.registerObserver("bb.action.message-center.message.changed", updatedReceiver);
    }

    private void unregisterTheObservers() {
        // All four receivers are unregistered here, whichever of the two sent-event receivers
        // registerObservers chose.
        backbaseInstance.unregisterObserver(createdReceiver);
        backbaseInstance.unregisterObserver(onComplaintInquiryMessageSentSuccessfullyReceiver);
        backbaseInstance.unregisterObserver(deletedReceiver);
        backbaseInstance.unregisterObserver(updatedReceiver);
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterTheObservers();
    }

    @Override
    public void onConversationUpdated(@Nullable String conversationId) {
        // getView() may return null, so each forwarding callback checks it before use.
        if (getView() != null) {
            // A sent message or reply maps to onMessageCreated; conversationId is the broadcast
            // payload and may be null.
            getView().onMessageCreated(conversationId);
        }
    }

    @Override
    public void onMessageDeleted() {
        if (getView() != null) {
            getView().onMessageDeleted();
        }
    }

    @Override
    public void onMessageUpdated() {
        if (getView() != null) {
            getView().onMessageChanged();
        }
    }

    @Override
    public void openInfo() {
        // The renderable's id travels as the payload of the navigation event.
        EventHelper.publishNavigationEvent("bb.action.complaint.inquiry.info.open", getRenderable().getId());
    }

    @Override
    public void replyMessage(@NonNull String conversationId, @NonNull String message,
        @NonNull MessageCreationListener listener) {
        // Wraps the plain text in a MessageRequest and delegates to the overload declared by the
        // base contract.
        replyMessage(conversationId, new MessageRequest(message), listener);
    }

}
