/*
 * Flattens transactions into a single header-less run of adapter rows in input order, without
 * sorting and without using prevHeaderTitle or context.
 */
package com.galdalor.model.view.widget.transactions.list.group;

import android.content.Context;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Group List Of items in One Group
 */
public final class TransactionNoGroup implements ITransactionGroup {

    private static final String TAG = "TransactionNoGroup";

    private final DateTimeFormatterUtils dateTimeFormatterUtils = new DateTimeFormatterUtils();

    /**
     * Each item becomes a non-header row with a null header title, so the list shows no section
     * rows.
     */
    public List<TransactionsAdapterItem> getListAdapterItems(List<TransactionItem> transactionItems) {
        List<TransactionsAdapterItem> transactionsListAdapterItems = new ArrayList<>();

        for (TransactionItem item : transactionItems) {
            TransactionsAdapterItem adapterItem = new TransactionsAdapterItem(item, null,
                    false);
            transactionsListAdapterItems.add(adapterItem);
        }

        return transactionsListAdapterItems;
    }

    @Override
    public List<TransactionsAdapterItem> groupTransaction(List<TransactionItem> transactionItems, String prevHeaderTitle, Context context) {
        final List<TransactionsAdapterItem> listItems = new ArrayList<>();
        // An empty input returns the fresh empty list below; getListAdapterItems would give the
        // same result.
        if (transactionItems.size() > 0){
            return getListAdapterItems(transactionItems);
        }
        return listItems;
    }

}
