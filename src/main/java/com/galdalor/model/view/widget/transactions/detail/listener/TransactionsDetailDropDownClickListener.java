/*
 * Handles the transaction detail popup menu. The chosen item's id picks which contract callback
 * receives the transaction that has been held since construction.
 */
package com.galdalor.model.view.widget.transactions.detail.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;

public final class TransactionsDetailDropDownClickListener implements PopupMenu.OnMenuItemClickListener {

    private final TransactionItem transactionItem;
    private final TransactionsContractExtended contract;

    public TransactionsDetailDropDownClickListener(TransactionItem transactionItem, TransactionsContractExtended contract ) {
        this.transactionItem = transactionItem;
        this.contract = contract;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int viewId = item.getItemId();
        // Both the edit-split and open-split entries lead to the same split callback.
        if (viewId == R.id.action_edit_split || viewId == R.id.action_open_split_transaction) {//split transaction
                contract.onSplitTransaction(transactionItem);
        } else if (viewId == R.id.action_open_change_category) {//change category
                contract.onCategorySelected(transactionItem);
        } else if (viewId == R.id.action_open_revoke_split) {//revoke split
                contract.onRevokeTransaction(transactionItem);
        }
        // Ids outside the checked ones call nothing. false is returned for every item, so the
        // popup reports the click as not consumed.
        return false;
    }
}
