package com.galdalor.android.client.messagecenter.listeners;

import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface TopicsListener {

    void onSuccess(List<Topic> topics);

    void onError(Response response);
}
