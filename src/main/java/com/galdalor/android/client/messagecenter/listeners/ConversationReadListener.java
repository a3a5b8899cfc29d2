package com.galdalor.android.client.messagecenter.listeners;

import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateResponse;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface ConversationReadListener {

    void onSuccess(ConversationsReadStateResponse response);

    void onError(Response response);
}
