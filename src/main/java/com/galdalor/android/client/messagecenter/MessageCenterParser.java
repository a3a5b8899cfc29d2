/*
 * Declares the conversions from message-center response text into conversation threads,
 * conversation lists, read-state results, delete reports and topics, and reads a total count from
 * response headers. Callers hand over the raw body, and each implementation decides the JSON
 * mapping.
 */
package com.galdalor.android.client.messagecenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.ConversationThread;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateResponse;
import com.galdalor.android.client.messagecenter.dto.DeleteConversationsReport;
import com.galdalor.android.client.messagecenter.dto.Topic;

import java.util.List;
import java.util.Map;

/**
 * Turns message-center response bodies into objects; a null result means the body could not be parsed.
 */
public interface MessageCenterParser {

    @Nullable
    ConversationThread parseConversationThread(@NonNull String json);

    @Nullable
    List<ConversationInfo> parseConversations(@NonNull String json);

    ConversationsReadStateResponse parseConversationsReadStateResponse(@NonNull String json);

    @Nullable
    DeleteConversationsReport parseDeleteConversationsReport(String json);

    @Nullable
    List<Topic> parseTopics(String json);

    /**
     * Takes the response headers as a map from each header name to all of its values, and gives
     * the count as an int.
     */
    int parseTotalCount(@NonNull Map<String, List<String>> headers);
}
