/*
 * Backs a RecyclerView list of transactions with sticky date headers by holding one mutable list
 * of TransactionsAdapterItem wrappers. Every row uses the same view type and is drawn by
 * LatestTransactionsViewHolder. The sticky-header base class learns where headers sit through
 * isHeader and getHeaderPositionForItem, and draws them with getHeaderLayout. Rows arrive either
 * as-is through updateWith or grouped through appendWith, and appendWith needs a grouping
 * strategy, set by the second constructor or setTransactionGroup. Removing, updating or clearing
 * rows changes the same list in place and then notifies the RecyclerView.
 */
package com.galdalor.model.view.widget.lastesttransactions.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.transactions.list.adapter.BaseTransactionsViewHolder;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsAdapterItem;
import com.galdalor.model.view.widget.transactions.list.group.ITransactionGroup;

import java.util.List;

public final class LatestTransactionsListAdapter
    extends WidgetListWithStickyHeaderAdapter {

    private static final int VIEW_TYPE_TOTAL = 1;
    private static final int VIEW_TYPE_TRANSACTION_ITEM = 2;
    private static final int HEADER_ITEM = 3;
    private final Context context;
    private final ItemClickListener itemClickListener;
    private final CreditDebitIndicator creditDebitIndicator;
    /**
     * Holds the caller's list object, not a copy, so every add, remove and clear here also changes
     * that list, and it must be mutable.
     */
    private List<TransactionsAdapterItem> transactionsAdapterItems;
    private ITransactionGroup transactionGroup;
    /**
     * Read only when a view holder is created, so holders that already exist keep their click
     * listener after this flag changes.
     */
    private boolean isDisabled = false;

    public LatestTransactionsListAdapter(@NonNull List<TransactionsAdapterItem> transactionsAdapterItems,
        ItemClickListener itemClickListener, Context context, CreditDebitIndicator creditDebitIndicator) {

        this.context = context;
        this.transactionsAdapterItems = transactionsAdapterItems;
        this.itemClickListener = itemClickListener;
        this.creditDebitIndicator = creditDebitIndicator;
    }

    /**
     * Same as the first constructor, but it also supplies the grouping strategy that appendWith
     * needs.
     */
    public LatestTransactionsListAdapter(@NonNull List<TransactionsAdapterItem> transactionsAdapterItems,
        ItemClickListener itemClickListener, Context context, CreditDebitIndicator creditDebitIndicator,
        ITransactionGroup transactionGroup) {

        this.context = context;
        this.transactionsAdapterItems = transactionsAdapterItems;
        this.itemClickListener = itemClickListener;
        this.creditDebitIndicator = creditDebitIndicator;
        this.transactionGroup = transactionGroup;
    }

    @NonNull
    private BaseTransactionsViewHolder getTransactionsViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_transaction_list_item, parent, false);
        // A null listener makes the holder's click handler do nothing, which is how disabled
        // clicks take effect.
        return new LatestTransactionsViewHolder(itemView, isDisabled ? null : itemClickListener);
    }

    @Override
    public int getItemCount() {
        return transactionsAdapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder can ignore viewType; header rows are
        // drawn by the sticky-header base class from getHeaderLayout.
        return VIEW_TYPE_TRANSACTION_ITEM;
    }

    public void updateWith(@NonNull List<TransactionItem> transactions) {
        // Adds one wrapper per transaction in input order, without calling the grouping strategy.
        for (TransactionItem transaction : transactions) {
            TransactionsAdapterItem item = new TransactionsAdapterItem(transaction, null, false);
            transactionsAdapterItems.add(item);
        }
        notifyDataSetChanged();
    }

    public void appendWith(List<TransactionItem> transactionItems, String currencyCode) {
        // transactionGroup must be non-null here; the grouped result, which may include header
        // items, goes after the existing rows.
        List<TransactionsAdapterItem> grouppedItems = transactionGroup.groupTransaction(transactionItems, currencyCode, context);
        transactionsAdapterItems.addAll(grouppedItems);
        notifyDataSetChanged();
    }

    @Nullable
    public String getLatestHeader() {
        int size = transactionsAdapterItems.size();
        // Scans backwards, so with rows [header d1, item, header d2, item] the result is d2; it
        // returns null when the list is empty or holds no header.
        for (int i = size - 1; i >= 0; i--) {
            TransactionsAdapterItem item = transactionsAdapterItems.get(i);
            if (item.isHeader()) {
                return item.getDate();
            }
        }
        return null;
    }

    public void setDisableClick(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public void remove(TransactionItem item) {
        for (TransactionsAdapterItem query : transactionsAdapterItems) {
            if (query.getTransactionItem().getId().equals(item.getId())) {
                // The index is read before removal so notifyItemRemoved gets the row's old
                // position, and the break ends the for-each right after the list changes, which
                // avoids a ConcurrentModificationException.
                int dbIndex = transactionsAdapterItems.indexOf(query);
                transactionsAdapterItems.remove(query);
                notifyItemRemoved(dbIndex);
                break;
            }
        }
    }

    public void update(TransactionItem item) {
        for (int pos = 0; pos < transactionsAdapterItems.size(); pos++) {
            // Rows whose transaction id is null or empty are skipped before the comparison, and
            // only the first match is replaced and redrawn.
            if (!TextUtils.isEmpty(transactionsAdapterItems.get(pos).getTransactionItem().getId())) {
                if (transactionsAdapterItems.get(pos).getTransactionItem().getId().equals(item.getId())) {
                    transactionsAdapterItems.get(pos).setTransactionItem(item);
                    notifyItemChanged(pos);
                    break;
                }
            }
        }
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        final TextView textDate = header.findViewById(R.id.textDate);
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.latest_transaction_list_header;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int position = itemPosition;
        // Walks up from itemPosition to the nearest header; with rows [header, item, item],
        // position 2 goes 2, 1, 0 and returns 0, and if no header is found it also returns 0.
        while (transactionsAdapterItems.size() <= 0 || !transactionsAdapterItems.get(position).isHeader()) {
            --position;
            if (position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    /**
     * Set up data and listeners.
     *
     * @param holder   {@link RecyclerView.ViewHolder}.
     * @param position position of the item to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LatestTransactionsViewHolder viewHolder = (LatestTransactionsViewHolder) holder;
        viewHolder.bind(transactionsAdapterItems.get(position));
        // The appearance animation runs on every bind, including when a recycled holder is bound
        // again.
        animateItemAppearance(viewHolder, viewHolder.itemView);
    }

    /**
     * Prepare view holder.
     *
     * @param parent   parent.
     * @param viewType type of view.
     * @return new view holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getTransactionsViewHolder(parent);
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Positions past the end of the list report false instead of throwing.
        if (transactionsAdapterItems.size() == 0) {
            return false;
        }

        if (transactionsAdapterItems.size() > itemPosition) {
            return transactionsAdapterItems.get(itemPosition).isHeader();
        }

        return false;
    }

    public void clear() {
        transactionsAdapterItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The adapter keeps this listener as a raw type, and the holder passes it the bound
     * TransactionItem.
     */
    public interface ItemClickListener<T> extends WidgetListItemClickListener<T> {
        @Override
        void onItemClicked(T item);
    }

    public ITransactionGroup getTransactionGroup() {
        return transactionGroup;
    }

    /**
     * A new grouping affects only later appendWith calls; rows already in the list stay as they
     * are.
     */
    public void setTransactionGroup(ITransactionGroup grouping) {
        this.transactionGroup = grouping;
    }
}
