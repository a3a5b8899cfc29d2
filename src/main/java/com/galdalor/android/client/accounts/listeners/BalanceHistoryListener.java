package com.galdalor.android.client.accounts.listeners;

import com.galdalor.android.client.accounts.dto.ArrangementWithBalanceHistory;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

/**
 * Handles the results of a balance history request.
 */
public interface BalanceHistoryListener {

    /**
     * On Success returns list of arrangements and their corresponding balances
     *
     * @param arrangementWithBalances list of DTOs containing arrangement ids and balances
     */
    void onSuccess(List<ArrangementWithBalanceHistory> arrangementWithBalances);

    /**
     * on Failure returns the complete error details
     *
     * @param response full error response
     */
    void onError(Response response);
}
