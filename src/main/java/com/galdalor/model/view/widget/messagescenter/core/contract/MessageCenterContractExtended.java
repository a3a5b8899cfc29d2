/*
 * Declares what the extended message center widget offers its views on top of the base contract.
 * It adds root-message creation that takes either attachment ids or Additions, attachment upload,
 * a plain-text reply and an info action. It also adds three callbacks that broadcast receivers
 * call when a message is sent, changed or deleted. Several base methods are declared again with
 * @Override, which keeps their signatures visible here without changing them.
 */
package com.galdalor.model.view.widget.messagescenter.core.contract;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateRequest;
import com.galdalor.android.client.messagecenter.dto.MessageRequest;
import com.galdalor.android.client.messagecenter.dto.RootMessageRequest;
import com.galdalor.android.client.messagecenter.listeners.ConversationReadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationThreadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationsListener;
import com.galdalor.android.client.messagecenter.listeners.DeleteConversationsReportListener;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.widget.messagecenter.core.contract.MessageCenterContract;
import com.galdalor.model.client.messageCenter.model.Additions;

import java.util.List;

public interface MessageCenterContractExtended extends MessageCenterContract {

    void createRootMessage(@NonNull String topic, @NonNull String subject, @NonNull String message,
        List<String> attachmentIds, @NonNull MessageCreationListener messageCreationListener);

    /**
     * The widget builds a RootMessageRequestExtended from these values and the Additions, and the
     * listener receives the result.
     */
    void createRootMessage(@NonNull String topic, @NonNull String subject, @NonNull String message,
        Additions additions,
        @NonNull MessageCreationListener messageCreationListener);

    void uploadAttachment(@NonNull Uri attachmentId);

    @Override
    void createRootMessage(@NonNull RootMessageRequest body,
        @NonNull MessageCreationListener messageCreationListener);

    @Override
    void replyMessage(@NonNull String conversationId, @NonNull MessageRequest body,
        @NonNull MessageCreationListener messageCreationListener);

    /**
     * Shorter form of replyMessage that takes only the text and wraps it in a MessageRequest.
     */
    void replyMessage(@NonNull String conversationId, @NonNull String message,
        @NonNull MessageCreationListener messageCreationListener);

    @Override
    void getTopics(@NonNull TopicsListener topicsListener);

    @Override
    void showCreateConversation();

    @Override
    void getConversations(int page, @NonNull ConversationsListener conversationsListener);

    @Override
    void getConversation(@NonNull String conversationId, @NonNull ConversationThreadListener conversationThreadListener);

    @Override
    void onConversationSelected(@NonNull ConversationInfo conversationInfo);

    /**
     * Called by the sent-message receiver with the event payload; null is allowed when the event
     * carries no id.
     */
    void onConversationUpdated(@Nullable String conversationId);

    @Override
    void showReplyMessage(@NonNull ConversationInfo conversationInfo);

    /**
     * Called by the change receiver, which reads nothing from its intent.
     */
    void onMessageUpdated();

    @Override
    void deleteConversations(@NonNull String[] conversationIds,
        @NonNull DeleteConversationsReportListener reportListener);

    @Override
    void toggleConversationsReadState(
        @NonNull ConversationsReadStateRequest body,
        @NonNull ConversationReadListener readListener);

    /**
     * Called by the delete receiver with no arguments, because that receiver ignores the
     * broadcast's contents.
     */
    void onMessageDeleted();

    /**
     * Opens the complaint-inquiry info page through a navigation event.
     */
    void openInfo();
}
