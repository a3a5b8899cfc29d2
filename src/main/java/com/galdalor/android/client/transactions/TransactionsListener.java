package com.galdalor.android.client.transactions;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface TransactionsListener {

    void onSuccess(List<TransactionItem> transactions);

    void onError(Response response);
}
