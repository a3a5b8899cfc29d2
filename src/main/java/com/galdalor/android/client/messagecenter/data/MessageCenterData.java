/*
 * Declares the data operations behind the message center client. Every method returns void and
 * takes the server base URI and a DBSDataProvider along with its request inputs, then reports its
 * outcome through the listener it is given. The client stores the URI and provider and passes them
 * on each call, so this contract carries no server state itself.
 */
package com.galdalor.android.client.messagecenter.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateRequest;
import com.galdalor.android.client.messagecenter.dto.MessageRequest;
import com.galdalor.android.client.messagecenter.dto.RootMessageRequest;
import com.galdalor.android.client.messagecenter.listeners.ConversationReadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationThreadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationsCountListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationsListener;
import com.galdalor.android.client.messagecenter.listeners.DeleteConversationsReportListener;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.List;

public interface MessageCenterData {
    /**
     * Unlike the other methods, its parameters carry no nullability annotations.
     */
    void getTopics(URI serverUri, DBSDataProvider dataProvider, TopicsListener dbsResultListener);

    /**
     * Params may be null for an unfiltered request. The client passes them through unchanged, for
     * example from and size values built for paging.
     */
    void getConversations(@Nullable Params params,
                          @NonNull URI serverUri,
                          @NonNull DBSDataProvider dbsDataProvider,
                          @NonNull ConversationsListener listener);

    void getConversation(@NonNull String conversationId,
                         @NonNull URI serverUri,
                         @NonNull DBSDataProvider dbsDataProvider,
                         @NonNull ConversationThreadListener listener);

    void createRootMessage(@NonNull RootMessageRequest rootMessageRequest,
                           @NonNull URI serverUri,
                           @NonNull DBSDataProvider dbsDataProvider,
                           @NonNull MessageCreationListener listener);

    /**
     * The conversationId selects the existing conversation that the message is added to, and
     * creation success or failure goes to the listener.
     */
    void replyMessage(@NonNull String conversationId,
                      @NonNull MessageRequest messageRequest,
                      @NonNull URI serverUri,
                      @NonNull DBSDataProvider dbsDataProvider,
                      @NonNull MessageCreationListener listener);

    /**
     * The number of unread conversations is delivered to the listener, not returned.
     */
    void getUnreadConversationCount(@NonNull URI serverUri,
                                    @NonNull DBSDataProvider dbsDataProvider,
                                    @NonNull ConversationsCountListener listener);

    void toggleConversationsReadState(@NonNull ConversationsReadStateRequest conversationsReadStateRequest,
                                      @NonNull URI serverUri,
                                      @NonNull DBSDataProvider dbsDataProvider,
                                      @NonNull ConversationReadListener listener);

    /**
     * The topicId may be null. The client's overload without a topic passes null here.
     */
    void deleteConversations(@NonNull List<String> conversationIds,
                             @Nullable String topicId,
                             @NonNull URI serverUri,
                             @NonNull DBSDataProvider dbsDataProvider,
                             @NonNull DeleteConversationsReportListener listener);
}
