/*
 * Passes each transaction result from the client straight through to the listener the caller
 * supplied, while also holding the widget that started the request. Both callbacks forward their
 * argument unchanged.
 */
package com.galdalor.android.widget.transactions.core;

import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public final class TransactionsListenerImpl implements TransactionsListener {

    final TransactionsWidget transactionsWidget;
    private final TransactionsListener listener;

    /**
     * Package-private, so only code in this package, such as the widget's product fetch, creates
     * these wrappers.
     */
    TransactionsListenerImpl(TransactionsWidget transactionsWidget, TransactionsListener listener) {
        this.transactionsWidget = transactionsWidget;
        this.listener = listener;
    }

    @Override
    public void onError(Response error) {
        listener.onError(error);
    }

    @Override
    public void onSuccess(List<TransactionItem> transactions) {
        listener.onSuccess(transactions);
    }
}
