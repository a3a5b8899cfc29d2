package com.galdalor.android.client.messagecenter.listeners;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

/**
 * Receives a page of conversations with the total count the server reports (X-Total-Count, -1 when absent), or the failed response.
 */
public interface ConversationsListener {

    void onSuccess(List<ConversationInfo> conversations, int totalCount);

    void onError(Response response);
}
