package com.galdalor.android.client.pfm.listeners;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface BudgetsListener {

    void onSuccess(List<BudgetItem> budgets);

    void onError(Response response);
}
