/*
 * Operations that a message center view may ask of its widget: list, open, mark read or unread and
 * delete conversations, load topics, start a conversation or reply, and move to create, reply or
 * selected-conversation screens. Results come back through the listener each call takes, not as
 * return values.
 */
package com.galdalor.android.widget.messagecenter.core.contract;

import androidx.annotation.NonNull;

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
import com.galdalor.android.rendering.android.NativeContract;

/**
 * MessageCenterContract interface for the MessageCenterWidget.
 */
public interface MessageCenterContract extends NativeContract {

    /**
     * The offset selects the page; in MessageCenterWidget the page size, direction and order come
     * from the widget preferences rather than from arguments.
     */
    void getConversations(int offset, @NonNull ConversationsListener listener);

    void getConversation(@NonNull String conversationId, @NonNull ConversationThreadListener listener);

    void toggleConversationsReadState(@NonNull ConversationsReadStateRequest readState, @NonNull ConversationReadListener listener);

    /**
     * Takes an array of ids, and MessageCenterWidget passes them to the client as one list in a
     * single request.
     */
    void deleteConversations(@NonNull String[] conversationIds, @NonNull DeleteConversationsReportListener listener);

    void getTopics(@NonNull TopicsListener listener);

    void createRootMessage(@NonNull RootMessageRequest request, @NonNull MessageCreationListener listener);

    /**
     * The recipient id is passed separately from the message body in the request.
     */
    void replyMessage(@NonNull String recipientId, @NonNull MessageRequest request, @NonNull MessageCreationListener listener);

    /**
     * In MessageCenterWidget these three calls fetch no data; each publishes an event with the
     * widget's renderable id, plus the conversation for the latter two.
     */
    void showCreateConversation();

    void showReplyMessage(@NonNull ConversationInfo conversation);

    void onConversationSelected(@NonNull ConversationInfo conversation);
}
