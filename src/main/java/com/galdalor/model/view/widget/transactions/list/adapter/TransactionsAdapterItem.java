/*
 * Wraps one TransactionItem as a list row, together with a date string and a flag telling whether
 * the row is a date header or a transaction.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.dto.TransactionItem;

public final class TransactionsAdapterItem {

    @NonNull
    private final String date;
    @NonNull
    private TransactionItem transactionItem;
    private final boolean isHeader;

    public TransactionsAdapterItem(@NonNull TransactionItem transactionItem, String date, boolean isHeader) {
        this.transactionItem = transactionItem;
        this.date = date;
        this.isHeader = isHeader;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    @NonNull
    public TransactionItem getTransactionItem() {
        return transactionItem;
    }

    /**
     * Completed unless the billing status is PENDING or UNBILLED, ignoring case; a null status
     * counts as completed, since equalsIgnoreCase(null) returns false.
     */
    public boolean isCompleted() {
        return !"PENDING".equalsIgnoreCase(transactionItem.getBillingStatusStr())
                && !"UNBILLED".equalsIgnoreCase(transactionItem.getBillingStatusStr());
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setTransactionItem(@NonNull TransactionItem transactionItem) {
        this.transactionItem = transactionItem;
    }
}
