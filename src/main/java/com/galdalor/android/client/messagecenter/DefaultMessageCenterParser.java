/*
 * Turns message center JSON bodies into DTOs through one shared Gson instance, and reads the
 * total-count header from a response's header map. The no-argument constructor supplies a default
 * Gson, and the other constructor accepts a configured one that every parse method then uses. Gson
 * returns null for a null or empty body, which is why most results are marked nullable.
 */
package com.galdalor.android.client.messagecenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.ConversationThread;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateResponse;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateResponseImpl;
import com.galdalor.android.client.messagecenter.dto.DeleteConversationsReport;
import com.galdalor.android.client.messagecenter.dto.Topic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DefaultMessageCenterParser implements MessageCenterParser{
    private static final String HEADER_TOTAL_COUNT = "X-Total-Count";
    private final Gson gson;

    public DefaultMessageCenterParser() {
        this(new Gson());
    }

    public DefaultMessageCenterParser(@NonNull Gson gson) {
        this.gson = gson;
    }

    @Nullable
    @Override
    public ConversationThread parseConversationThread(@NonNull String json) {
        return gson.fromJson(json, ConversationThread.class);
    }

    @Nullable
    @Override
    public List<ConversationInfo> parseConversations(@NonNull String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ConversationInfo objects instead of untyped maps.
        final Type conversationListType = new TypeToken<List<ConversationInfo>>() {
        }.getType();
        return gson.fromJson(json, conversationListType);
    }

    @Override
    public ConversationsReadStateResponse parseConversationsReadStateResponse(@NonNull String json) {
        // Deserializes into the concrete ConversationsReadStateResponseImpl class and returns it
        // as ConversationsReadStateResponse.
        return gson.fromJson(json, ConversationsReadStateResponseImpl.class);
    }

    @Nullable
    @Override
    public DeleteConversationsReport parseDeleteConversationsReport(String json) {
        return gson.fromJson(json, DeleteConversationsReport.class);
    }

    @Override
    @Nullable
    public List<Topic> parseTopics(String json) {
        Type listType = new TypeToken<List<Topic>>() {
        }.getType();

        return gson.fromJson(json, listType);
    }

    /**
     * Returns the first header value as an int. For example, ["42", "7"] gives 42. A missing or
     * empty list gives -1, and a non-numeric value throws NumberFormatException.
     */
    @Override
    public int parseTotalCount(@NonNull Map<String, List<String>> headers) {
        final List<String> totalCounts = headers.get(HEADER_TOTAL_COUNT);
        if (totalCounts != null && !totalCounts.isEmpty()) {
            return Integer.valueOf(totalCounts.get(0));
        }
        return -1;
    }
}
