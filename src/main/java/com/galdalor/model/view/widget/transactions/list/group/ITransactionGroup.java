package com.galdalor.model.view.widget.transactions.list.group;

import android.content.Context;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsAdapterItem;

import java.util.List;

/**
 * Interface For Transaction Group
 */
public interface ITransactionGroup {

    /**
     * Group Transactions by given option (Day ,Month)
     *
     * @param transactionItems      List<TransactionItem>
     * @param prevHeaderTitle       {@link String}
     * @param context               {@link Context}
     * @return List<TransactionsAdapterItem>
     */
    List<TransactionsAdapterItem> groupTransaction(List<TransactionItem> transactionItems, String prevHeaderTitle,
                                                  Context context);
}
