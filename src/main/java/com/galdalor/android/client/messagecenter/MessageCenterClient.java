package com.galdalor.android.client.messagecenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.data.MessageCenterData;
import com.galdalor.android.client.messagecenter.data.MessageCenterDataImpl;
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
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.List;

/**
 * This is the main public class for the Message Center client SDK. To initialize the client use
 * {@link #MessageCenterClient(URI)} if  the data is fetched directly from Message center API server. Optionally if
 * Message center API server use a proxy you need to provide a {@link DBSDataProvider} to the client
 * {@link #MessageCenterClient(DBSDataProvider, URI)}
 */
@SuppressWarnings({"unused"})
public class MessageCenterClient implements DBSClient {

    // These fields are read on every call, so the setters below affect later requests only.
    private MessageCenterData messageCenterData;
    // Null when the client was built from a URI alone, and stays null until setDataProvider is
    // called. It is then passed on as null.
    private DBSDataProvider dbsDataProvider;
    private URI serverUri;

    // No data provider; the default Gson parser is used.
    public MessageCenterClient(@NonNull URI serverUri) {
        this(null, serverUri, new DefaultMessageCenterParser());
    }

    public MessageCenterClient(DBSDataProvider dbsDataProvider, @NonNull URI serverUri) {
        this(dbsDataProvider, serverUri, new DefaultMessageCenterParser());
    }

    // The parser is wrapped in a MessageCenterDataImpl, which performs the requests.
    public MessageCenterClient(DBSDataProvider dbsDataProvider, @NonNull URI serverUri, @NonNull MessageCenterParser parser) {
        this(dbsDataProvider, serverUri, new MessageCenterDataImpl(parser));
    }

    // All other constructors end here. Passing a custom MessageCenterData replaces the whole
    // request handling.
    public MessageCenterClient(DBSDataProvider dbsDataProvider, @NonNull URI serverUri, @NonNull MessageCenterData messageCenterData) {
        this.dbsDataProvider = dbsDataProvider;
        this.serverUri = serverUri;
        this.messageCenterData = messageCenterData;
    }

    /**
     * Get Message Center topics.
     *
     * @param listener A listener to return the topic list in a callback.
     */
    public void getTopics(@NonNull TopicsListener listener) {
        // Every operation forwards the current base URI and provider, so the data layer keeps no
        // connection state of its own.
        messageCenterData.getTopics(serverUri, dbsDataProvider, listener);
    }

    /**
     * Get Message Center conversations.
     * <br/>
     * <b>Optional parameters:</b>
     * <ul>
     * <li>orderBy: The field of conversations to use to order the result list.</li>
     * <li>from: The starting index from where to get conversations (Used with size).</li>
     * <li>size: The maximum amount of conversations to be retrieved with a single call.
     * Make sure to increment the 'from' field with this value while looping through conversations.</li>
     *</ul>
     *
     * @param params A parameters builder to filter the results.
     * @param listener A listener to return the Conversation list in a callback.
     */
    public void getConversations(@Nullable Params params, @NonNull ConversationsListener listener) {
        // Null params requests conversations without filters. For paging, keep size fixed and
        // advance from by it: size 20 gives from 0, 20, 40 and so on.
        messageCenterData.getConversations(params, serverUri, dbsDataProvider, listener);
    }

    /**
     * Get a Message Center conversation thread by using the conversation Id.
     *
     * @param conversationId The ID for the conversation to be retrieved.
     * @param listener A listener to return the Conversation thread in a callback.
     */
    public void getConversation(@NonNull String conversationId, @NonNull ConversationThreadListener listener) {
        // The conversation id goes to the data layer unchanged.
        messageCenterData.getConversation(conversationId, serverUri, dbsDataProvider, listener);
    }

    /**
     * Create a root Message and initialize a conversation
     *
     * @param rootMessageRequest The request that define the root message
     * @param listener A listener that return success or failure
     */
    public void createRootMessage(@NonNull RootMessageRequest rootMessageRequest, @NonNull MessageCreationListener listener) {
        messageCenterData.createRootMessage(rootMessageRequest, serverUri, dbsDataProvider, listener);
    }

    /**
     * Reply a Message to an existing conversation
     *
     * @param conversationId The ID for the conversation to reply to.
     * @param messageRequest The request that contains the message.
     * @param listener A listener that return success or failure.
     */
    public void replyMessage(@NonNull String conversationId, @NonNull MessageRequest messageRequest, @NonNull MessageCreationListener listener) {
        messageCenterData.replyMessage(conversationId, messageRequest, serverUri, dbsDataProvider, listener);
    }

    /**
     * Get an amount of unread conversations
     *
     * @param listener A listener to return a counter of unread conversations.
     */
    public void getUnreadConversationsCount(@NonNull ConversationsCountListener listener) {
        // The count arrives only through the listener.
        messageCenterData.getUnreadConversationCount(serverUri, dbsDataProvider, listener);
    }

    /**
     * Mark the conversations as read/unread.
     *
     * @param conversationsReadStateRequest The read/unread state request.
     * @param listener A listener to return the operation result.
     */
    public void toggleConversationsReadState(@NonNull ConversationsReadStateRequest conversationsReadStateRequest, @NonNull ConversationReadListener listener) {
        messageCenterData.toggleConversationsReadState(conversationsReadStateRequest, serverUri, dbsDataProvider, listener);
    }

    /**
     * Bulk delete multiple conversations at a time.
     *
     * @param conversationIds A list of conversations Id to delete.
     * @param listener A listener to return the operation result.
     */
    public void deleteConversations(@NonNull List<String> conversationIds, @NonNull DeleteConversationsReportListener listener) {
        // Same as the three-argument form with a null topic id.
        deleteConversations(conversationIds, null, listener);
    }

    /**
     * Bulk delete multiple conversations at a time for a topic.
     *
     * @param conversationIds A list of conversations Id to delete.
     * @param topicId The topic id for the conversations to delete.
     * @param listener A listener to return the operation result.
     */
    public void deleteConversations(@NonNull List<String> conversationIds, @Nullable String topicId, @NonNull DeleteConversationsReportListener listener) {
        // The id list is forwarded as given; an empty list is not checked here.
        messageCenterData.deleteConversations(conversationIds, topicId, serverUri, dbsDataProvider, listener);
    }

    /**
     * Gets a {@link DBSDataProvider} to perform server request.
     *
     * @return Returns a {@link DBSDataProvider}.
     * @deprecated Same as {@link #getDataProvider()}.
     */
    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        // Returns the same field as getDataProvider.
        return dbsDataProvider;
    }


    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Also accepts null, which returns the client to the no-provider state.
        this.dbsDataProvider = dataProvider;
    }

    @Nullable
    @Override
    public DBSDataProvider getDataProvider() {
        return dbsDataProvider;
    }

    @Override
    public void setBaseURI(@NonNull URI serverUri) {
        // Requests already in progress keep the URI they were started with, because the URI is
        // read when each call is made.
        this.serverUri = serverUri;
    }

    @Override
    public URI getBaseURI() {
        return serverUri;
    }
}
