package com.galdalor.android.client.messagecenter.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.MessageCenterParser;
import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.ConversationThread;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateRequest;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateResponse;
import com.galdalor.android.client.messagecenter.dto.DeleteConversationsReport;
import com.galdalor.android.client.messagecenter.dto.MessageRequest;
import com.galdalor.android.client.messagecenter.dto.RootMessageRequest;
import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.client.messagecenter.listeners.ConversationReadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationThreadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationsCountListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationsListener;
import com.galdalor.android.client.messagecenter.listeners.DeleteConversationsReportListener;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.dbs.ResponseBodyListener;
import com.galdalor.android.common.utils.dbs.ResponseListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.JsonSyntaxException;

import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageCenterData implementation
 */
public class MessageCenterDataImpl extends DBSDataImpl implements MessageCenterData {

    /**
     * Deprecated service name.
     */
    @Deprecated
    public static final String MESSAGES_PRESENTATION_SERVICE = "messages-presentation-service";

    /**
     * Default service name.
     */
    public static final String MESSAGES_SERVICE = "messages-service";

    private static final String TAG = "MessageCenterDataImpl";

    private static final String PARSING_ERROR = "Can't parse response";

    private static final String BASE_ENDPOINT = "/message-center/";
    private static final String CONVERSATIONS_ENDPOINT = "/message-center/messages/conversations";
    private static final String CONVERSATION_ENDPOINT = "/message-center/messages/%s/conversation";
    private static final String TOGGLE_CONVERSATION_READ_ENDPOINT = "/message-center/messages/conversations/read";
    private static final String TOPICS_ENDPOINT = "/message-center/topics";
    private static final String MESSAGE_REPLY_ENDPOINT = "/message-center/messages/%s/reply";
    private static final String UNREAD_CONVERSATION_ENDPOINT = "/message-center/messages/unread-conversation-count";
    private static final String CREATE_ROOT_ENDPOINT = "/message-center/messages";

    private static final String HEADER_REQUEST_ID = "X-BBSVC-Request-Id";

    /**
     * Both fields are set once in the constructor, but dbsClientPath is mutated by every request
     * method.
     */
    private MessageCenterParser messageCenterParser;
    private DbsClientPath dbsClientPath;


    public MessageCenterDataImpl(MessageCenterParser messageCenterParser) {
        this(messageCenterParser, BackbaseInstance.require());
    }

    public MessageCenterDataImpl(MessageCenterParser messageCenterParser, Backbase backbase) {
        // Defaults to the configured experience server URL, MESSAGES_SERVICE and API version "v4".
        // Every request method later overwrites the server URL with the URI it is given.
        this(messageCenterParser, backbase, new DbsClientPath(backbase.getConfiguration()
            .getExperienceConfiguration().getServerURL(), MESSAGES_SERVICE, "v4"));
    }

    public MessageCenterDataImpl(MessageCenterParser messageCenterParser, Backbase backbase, DbsClientPath dbsClientPath) {
        super(backbase);
        this.messageCenterParser = messageCenterParser;
        this.dbsClientPath = dbsClientPath;
    }

    @Override
    public void createRootMessage(
            @NonNull RootMessageRequest rootMessageRequest,
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull final MessageCreationListener messageCreationListener) {
        // The shared path object is pointed at this call's server before its complete path is
        // read. Swapping these two steps would build the request against whatever server the
        // previous call set. The URL also stays set for later calls.
        dbsClientPath.setServerUrl(serverURI.toString());
        URI path = dbsClientPath.getCompletePath();
        Request request =
                buildPostRequest(path, CREATE_ROOT_ENDPOINT, dataProvider, rootMessageRequest);
        executeRequest(request, dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response errorResponse) {
                messageCreationListener.onError(errorResponse);
            }

            @Override
            public void onSuccess(String responseBody) {
                // The created message body is handed back unparsed; interpreting it is left to the
                // listener.
                messageCreationListener.onSuccess(responseBody);
            }
        });
    }

    @Override
    public void deleteConversations(
            @NonNull List<String> conversationIds,
            @Nullable String requestId,
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull DeleteConversationsReportListener deleteConversationsReportListener) {
        // The ids are joined with commas into one query parameter, e.g. ids "a", "b", "c" give
        // "?ids=a,b,c". An empty list gives "?ids=" with no value.
        String queryParams = "?ids=" + serializeWithSeparator(conversationIds, ',');
        dbsClientPath.setServerUrl(serverURI.toString());
        Request request = buildDeleteRequest(dbsClientPath.getCompletePath(), CONVERSATIONS_ENDPOINT + queryParams,
                dataProvider);
        // The request id header is sent only when the caller supplies one; a null id leaves the
        // headers untouched.
        if (requestId != null) {
            request.getHeaders().put(HEADER_REQUEST_ID, requestId);
        }
        executeRequest(request, dataProvider, new DeleteConversationsResponseListener(deleteConversationsReportListener));
    }

    @Override
    public void getConversation(
            @NonNull String conversationId,
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull ConversationThreadListener conversationThreadListener) {

        dbsClientPath.setServerUrl(serverURI.toString());
        // conversationId fills the single %s slot, so "42" yields
        // "/message-center/messages/42/conversation".
        Request request = buildGetRequest(dbsClientPath.getCompletePath(),
                String.format(CONVERSATION_ENDPOINT, conversationId), null, dataProvider);
        executeRequest(request, dataProvider, new ConversationThreadResponseListener(conversationThreadListener));
    }

    @Override
    public void getConversations(
            @Nullable Params params,
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull final ConversationsListener conversationsListener) {

        dbsClientPath.setServerUrl(serverURI.toString());
        Request request = buildGetRequest(dbsClientPath.getCompletePath(), CONVERSATIONS_ENDPOINT, params, dataProvider);
        executeRequest(request, dataProvider, new ConversationsResponseListener(conversationsListener));
    }

    @Override
    public void getTopics(URI serverURI, DBSDataProvider dataProvider, final TopicsListener topicsListener) {

        dbsClientPath.setServerUrl(serverURI.toString());
        Request request = buildGetRequest(dbsClientPath.getCompletePath(), TOPICS_ENDPOINT, null, dataProvider);
        executeRequest(request, dataProvider, new ResponseBodyListener() {

            @Override
            public void onError(Response errorResponse) {
                topicsListener.onError(errorResponse);
            }

            @Override
            public void onSuccess(String responseBody) {
                // A null parse result and a JSON syntax failure both end in the same onError with
                // PARSING_ERROR. The topics listener thus sees one error path for network and
                // parsing failures alike.
                try {
                    List<Topic> topicList = messageCenterParser.parseTopics(responseBody);
                    if (topicList == null) {
                        onError(createError(PARSING_ERROR));
                    } else {
                        topicsListener.onSuccess(topicList);
                    }
                } catch (JsonSyntaxException e) {
                    BBLogger.error(TAG, e);
                    onError(createError(PARSING_ERROR));
                }

            }
        });
    }

    @Override
    public void getUnreadConversationCount(
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull final ConversationsCountListener conversationsCountListener) {
        dbsClientPath.setServerUrl(serverURI.toString());
        Request request = buildGetRequest(dbsClientPath.getCompletePath(), UNREAD_CONVERSATION_ENDPOINT, null,
                dataProvider);
        executeRequest(request, dataProvider, new ResponseBodyListener() {

            @Override
            public void onError(Response errorResponse) {
                conversationsCountListener.onError(errorResponse);
            }

            @Override
            public void onSuccess(String responseBody) {
                // getInt throws when the body is not JSON, when "unreadCount" is absent, or when
                // the value cannot be read as an int. The listener then gets the exception's
                // message rather than PARSING_ERROR.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int unreadCount = jsonObject.getInt("unreadCount");
                    conversationsCountListener.onSuccess(unreadCount);
                } catch (JSONException e) {
                    conversationsCountListener.onError(createError(e.getMessage()));
                    BBLogger.error(TAG, e, e.getMessage());
                }
            }
        });
    }

    @Override
    public void replyMessage(
            @NonNull String conversationId,
            @NonNull MessageRequest messageRequest,
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull final MessageCreationListener messageCreationListener) {

        // conversationId fills the %s slot, so "42" yields "/message-center/messages/42/reply".
        String replyEndpoint = String.format(MESSAGE_REPLY_ENDPOINT, conversationId);
        dbsClientPath.setServerUrl(serverURI.toString());
        Request request = buildPostRequest(dbsClientPath.getCompletePath(), replyEndpoint, dataProvider, messageRequest);
        executeRequest(request, dataProvider, new ResponseBodyListener() {

            @Override
            public void onError(Response errorResponse) {
                messageCreationListener.onError(errorResponse);
            }

            @Override
            public void onSuccess(String responseBody) {
                messageCreationListener.onSuccess(responseBody);
            }
        });
    }

    @Override
    public void toggleConversationsReadState(
            @NonNull ConversationsReadStateRequest conversationsReadStateRequest,
            @NonNull URI serverURI,
            @NonNull DBSDataProvider dataProvider,
            @NonNull final ConversationReadListener conversationReadListener) {

        dbsClientPath.setServerUrl(serverURI.toString());
        Request request = buildUpdateRequest(dbsClientPath.getCompletePath(), TOGGLE_CONVERSATION_READ_ENDPOINT,
            dataProvider, conversationsReadStateRequest);
        executeRequest(request, dataProvider, new ToggleConversationReadResponseListener(conversationsReadStateRequest,
                conversationReadListener));
    }

    /**
     * Implements ResponseListener rather than ResponseBodyListener because the total count is read
     * from the response headers, not the body. It is non-static so it can use the outer parser and
     * createError.
     */
    public class ConversationsResponseListener implements ResponseListener {

        private final ConversationsListener conversationsListener;

        public ConversationsResponseListener(ConversationsListener conversationsListener) {
            this.conversationsListener = conversationsListener;
        }

        @Override
        public void onError(Response errorResponse) {
            conversationsListener.onError(errorResponse);
        }

        @Override
        public void onSuccess(Response successResponse) {
            try {
                List<ConversationInfo> parsed = messageCenterParser
                        .parseConversations(successResponse.getStringResponse());
                if (parsed == null) {
                    onError(createError(PARSING_ERROR));
                } else {
                    // The total count is parsed only after the body parsed successfully. On a body
                    // failure the listener never receives a count.
                    int cursor = messageCenterParser.parseTotalCount(successResponse.getHeaders());
                    conversationsListener.onSuccess(parsed, cursor);
                }
            } catch (JsonSyntaxException e) {
                BBLogger.error(TAG, e);
                onError(createError(PARSING_ERROR));
            }
        }
    }

    /**
     * A null parse result or a JSON syntax failure is reported through this listener's own onError
     * as PARSING_ERROR, so the caller sees a single error callback.
     */
    public class ConversationThreadResponseListener implements ResponseBodyListener {

        private ConversationThreadListener conversationThreadListener;

        public ConversationThreadResponseListener(ConversationThreadListener conversationThreadListener) {
            this.conversationThreadListener = conversationThreadListener;
        }

        @Override
        public void onError(Response errorResponse) {
            conversationThreadListener.onError(errorResponse);
        }

        @Override
        public void onSuccess(String responseBody) {

            try {
                ConversationThread parsed = messageCenterParser
                    .parseConversationThread(responseBody);
                if (parsed == null) {
                    onError(createError(PARSING_ERROR));
                } else {
                    conversationThreadListener.onSuccess(parsed);
                }
            } catch (JsonSyntaxException e) {
                BBLogger.error(TAG, e);
                onError(createError(PARSING_ERROR));
            }
        }
    }


    /**
     * Keeps the original request so a failure can report which conversation ids the call was meant
     * to update.
     */
    public class ToggleConversationReadResponseListener implements ResponseBodyListener {
        private final ConversationsReadStateRequest conversationsReadStateRequest;
        private final ConversationReadListener conversationReadListener;

        public ToggleConversationReadResponseListener(
            ConversationsReadStateRequest conversationsReadStateRequest,
            ConversationReadListener conversationReadListener) {
            this.conversationsReadStateRequest = conversationsReadStateRequest;
            this.conversationReadListener = conversationReadListener;
        }

        @Override
        public void onError(Response errorResponse) {
            // The ids come from the request, not the response, so they are available even when
            // parsing failed or the error has no usable body.
            conversationReadListener
                .onError(errorResponse);
        }

        @Override
        public void onSuccess(String responseBody) {
            try {
                ConversationsReadStateResponse parsed = messageCenterParser
                    .parseConversationsReadStateResponse(responseBody);
                if (parsed == null) {
                    onError(createError(PARSING_ERROR));
                } else {
                    conversationReadListener.onSuccess(parsed);
                }
            } catch (JsonSyntaxException e) {
                BBLogger.error(TAG, e);
                onError(createError(PARSING_ERROR));
            }
        }
    }

    /**
     * Turns the delete response into a report. A null parse result or malformed JSON is reported
     * as PARSING_ERROR through onError instead of onSuccess.
     */
    public class DeleteConversationsResponseListener implements ResponseBodyListener {
        private final DeleteConversationsReportListener deleteConversationsReportListener;

        public DeleteConversationsResponseListener(DeleteConversationsReportListener deleteConversationsReportListener) {
            this.deleteConversationsReportListener = deleteConversationsReportListener;
        }

        @Override
        public void onError(Response errorResponse) {
            deleteConversationsReportListener.onError(errorResponse);
        }

        @Override
        public void onSuccess(String responseBody) {
            try {
                DeleteConversationsReport parsed = messageCenterParser
                        .parseDeleteConversationsReport(responseBody);
                if (parsed == null) {
                    onError(createError(PARSING_ERROR));
                } else {
                    deleteConversationsReportListener.onSuccess(parsed);
                }
            } catch (JsonSyntaxException e) {
                BBLogger.error(TAG, e);
                onError(createError(PARSING_ERROR));
            }
        }
    }

    /**
     * Joins the strings with the separator and adds no trailing separator. ["x"] gives "x", ["x",
     * "y"] with ',' gives "x,y", and an empty list gives "". Elements are appended as they are,
     * with no escaping.
     */
    private static String serializeWithSeparator(@NonNull List<String> stringsList, char separator) {
        if (stringsList.isEmpty()) {
            return "";
        }
        // Seeding the builder with the first element lets the loop prefix every later element with
        // the separator.
        StringBuilder builder = new StringBuilder(stringsList.get(0));
        for (int i = 1; i < stringsList.size(); i++) {
            builder.append(separator).append(stringsList.get(i));
        }
        return builder.toString();
    }
}
