/*
 * Click handler for one tag chip: it holds a tag, the transaction it belongs to and the contract,
 * and on click passes the tag and the transaction to onTagSelected.
 */
package com.galdalor.model.view.widget.transactions.detail.listener;

import android.view.View;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;

public final class ChipsClickListener implements View.OnClickListener{
    private String tag;
    private TransactionItem transactionItem;
    private TransactionsContractExtended contract;

    public ChipsClickListener(String tag, TransactionItem transactionItem, TransactionsContractExtended contract) {
        this.tag = tag;
        this.contract = contract;
        this.transactionItem = transactionItem;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so the tag fixed at construction decides what is reported.
        contract.onTagSelected(tag, transactionItem);
    }
}
