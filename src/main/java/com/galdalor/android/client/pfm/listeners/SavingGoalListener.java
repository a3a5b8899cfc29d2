package com.galdalor.android.client.pfm.listeners;

import com.galdalor.android.client.pfm.dto.GoalItem;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface SavingGoalListener {

    void onSuccess(GoalItem goal);

    void onError(Response response);
}
