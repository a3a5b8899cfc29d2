/*
 * Adapter for a sticky-header transaction list whose rows are date headers, transaction rows and,
 * at position 0, a monthly total row. An ITransactionGroup turns raw TransactionItem lists into
 * TransactionsAdapterItem lists, either replacing the data in updateWith or extending it in
 * appendWith. getItemViewType picks a type from the stored item and its position,
 * onCreateViewHolder builds a holder for that type, and onBindViewHolder dispatches on the holder
 * class, so all three must agree. The sticky-header methods at the end walk the same list to find
 * and draw the header above any position.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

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
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.TotalSpendingView;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.transactions.list.group.ITransactionGroup;
import com.galdalor.model.view.widget.transactions.list.group.TransactionGroupByMonth;
import com.galdalor.model.view.widget.transactions.list.group.TransactionNoGroup;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class TransactionsListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder; they
     * must stay distinct.
     */
    private static final int VIEW_TYPE_TOTAL            = 1;
    private static final int VIEW_TYPE_TRANSACTION_ITEM = 2;
    private static final int HEADER_ITEM                = 3;

    private final Context context;
    private final ItemClickListener itemClickListener;
    private final CreditDebitIndicator creditDebitIndicator;
    /**
     * Read only when a transaction row holder is created, so setDisableClick affects rows built
     * afterwards; existing holders keep the listener they were given.
     */
    private boolean                isDisabled = false;

    private List<TransactionsAdapterItem> transactionsAdapterItems;

    /**
     * Starts as an empty total whose blank currency code makes TotalSpendingViewHolder show no
     * amount.
     */
    private MonthTotal monthTotal = new MonthTotal("", new Amount(BigDecimal.ZERO, ""));
    /**
     * Chosen from the first item's kind in the first constructor and kept until
     * setTransactionGroup; updateWith and appendWith both delegate to it.
     */
    private ITransactionGroup transactionGroup;

    public TransactionsListAdapter(
            @NonNull List<TransactionsAdapterItem> transactionsAdapterItems,
            ItemClickListener itemClickListener,
            Context context,
            CreditDebitIndicator creditDebitIndicator) {
        this.context = context;
        this.transactionsAdapterItems = transactionsAdapterItems;
        this.itemClickListener = itemClickListener;
        this.creditDebitIndicator = creditDebitIndicator;
        // Only the first item decides: a card transaction selects TransactionNoGroup, anything
        // else TransactionGroupByMonth.
        if(areCardTransactions(transactionsAdapterItems)) {
            this.transactionGroup = new TransactionNoGroup();
        } else {
            this.transactionGroup = new TransactionGroupByMonth();
        }
    }

    /**
     * Lets the caller choose the grouping directly; no card check is made here.
     */
    public TransactionsListAdapter(
            @NonNull List<TransactionsAdapterItem> transactionsAdapterItems,
            ItemClickListener itemClickListener,
            Context context,
            CreditDebitIndicator creditDebitIndicator,
            ITransactionGroup transactionGroup) {
        this.context = context;
        this.transactionsAdapterItems = transactionsAdapterItems;
        this.itemClickListener = itemClickListener;
        this.creditDebitIndicator = creditDebitIndicator;
        this.transactionGroup = transactionGroup;
    }

    /**
     * True only when the first item has an additions map whose externalProductKindId entry equals
     * kind4; a null or empty list, a null first item or missing additions give false, and later
     * items are never checked.
     */
    private boolean areCardTransactions(List<TransactionsAdapterItem> items) {
        return items != null &&
                items.size() > 0 &&
                items.get(0) != null &&
                items.get(0).getTransactionItem().getAdditions() != null &&
                !TextUtils.isEmpty(items.get(0).getTransactionItem().getAdditions().get("externalProductKindId")) &&
                Objects.equals(items.get(0).getTransactionItem().getAdditions().get("externalProductKindId"), "kind4");
    }

    /**
     * monthTotal may be null; onBindViewHolder then binds an empty total instead.
     */
    public void updateWith(@NonNull List<TransactionItem> transactionItems, @Nullable MonthTotal monthTotal) {
        this.monthTotal = monthTotal;
        updateWith(transactionItems);
    }

    /**
     * Replaces the whole list with the grouped result, passing null as the previous date, and
     * redraws everything; monthTotal is left as it was.
     */
    public void updateWith(@NonNull List<TransactionItem> transactionItems) {
        String latestDate = getLatestHeader();
        this.transactionsAdapterItems = transactionGroup.groupTransaction(transactionItems, null, context);
        notifyDataSetChanged();
    }

    /**
     * The card check reads the current list on every call, so once updateWith changes the first
     * item, a total-type position can receive either holder kind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For card transactions every view type except headers gets a transaction row holder.
        if(areCardTransactions(transactionsAdapterItems) && viewType != HEADER_ITEM) {
            return getTransactionsViewHolder(parent);
        } else {
            switch (viewType) {
                case VIEW_TYPE_TRANSACTION_ITEM:
                    return getTransactionsViewHolder(parent);
                case VIEW_TYPE_TOTAL:
                    return getTotalSpendingViewHolder(parent);
                case HEADER_ITEM:
                    return getTransactionsHeaderHolder(parent);
                // Any unknown view type falls back to a transaction row.
                default:
                    return getTransactionsViewHolder(parent);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by item: the total row binds monthTotal and never the
        // item stored at its position.
        if (holder instanceof TotalSpendingViewHolder) {
            TotalSpendingViewHolder totalSpendingViewHolder = (TotalSpendingViewHolder) holder;
            totalSpendingViewHolder.bind(monthTotal == null ? new MonthTotal("", new Amount(BigDecimal.ZERO, "")) : monthTotal);
            animateItemAppearance(totalSpendingViewHolder, totalSpendingViewHolder.itemView);

        } else if (transactionsAdapterItems.get(position).isHeader()) {
            TransactionsHeaderHolder headerViewHolder = (TransactionsHeaderHolder) holder;
            headerViewHolder.bind(transactionsAdapterItems.get(position));
            animateItemAppearance(headerViewHolder, headerViewHolder.itemView);
        } else {
            // Otherwise the holder is a TransactionsViewHolder, which is built for every
            // non-header type except a total row outside card lists.
            TransactionsViewHolder transactionsViewHolder = (TransactionsViewHolder) holder;
            transactionsViewHolder.bind(transactionsAdapterItems.get(position));
            animateItemAppearance(transactionsViewHolder, transactionsViewHolder.itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (transactionsAdapterItems.get(position).isHeader()) {
            return HEADER_ITEM;
        }
        // Example: items [tx, header, tx] give types [1, 3, 2]; a header at position 0 gives 3,
        // and then no total row appears.
        return position == 0 ? VIEW_TYPE_TOTAL : VIEW_TYPE_TRANSACTION_ITEM;
    }

    private BaseTransactionsViewHolder getTransactionsViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_list_item_recipient, parent, false);
        return new TransactionsViewHolder(view, isDisabled ? null : itemClickListener);
    }

    private BaseTransactionsHeaderHolder getTransactionsHeaderHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_list_header_recipient, parent, false);
        return new TransactionsHeaderHolder(view);
    }

    private BaseTransactionsViewHolder getTotalSpendingViewHolder(@NonNull ViewGroup parent) {
        // The total view is created in code rather than inflated; the holder sets its padding.
        return new TotalSpendingViewHolder(new TotalSpendingView(parent.getContext()), creditDebitIndicator);
    }

    @Override
    public int getItemCount() {
        return transactionsAdapterItems.size();
    }

    /**
     * Groups only the new items, passing lastItemDate to the grouping, and adds them to the end of
     * the current list in place, so that list must be modifiable; all rows are then redrawn.
     */
    public void appendWith(List<TransactionItem> transactionItemList, String lastItemDate) {
        List<TransactionsAdapterItem> elements = transactionGroup.groupTransaction(transactionItemList, lastItemDate, context);
        transactionsAdapterItems.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item of the first row whose non-empty id equals itemToUpdate's id and redraws
     * only that row; rows with empty ids are skipped, and nothing happens when no id matches.
     */
    public void update(TransactionItem itemToUpdate) {
        for (int i = 0; i < transactionsAdapterItems.size(); i++) {
            if (!TextUtils.isEmpty(transactionsAdapterItems.get(i).getTransactionItem().getId())) {
                if (transactionsAdapterItems.get(i).getTransactionItem().getId().equals(itemToUpdate.getId())) {
                    transactionsAdapterItems.get(i).setTransactionItem(itemToUpdate);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void setDisableClick(boolean disable) {
        this.isDisabled = disable;
    }

    /**
     * Removes the first row whose id matches. indexOf finds that same object because
     * TransactionsAdapterItem does not override equals, and the loop must stop right after the
     * removal, since iterating a standard java.util list further after changing it throws
     * ConcurrentModificationException.
     */
    public void remove(TransactionItem removedItem) {
        for (TransactionsAdapterItem transactionItem : transactionsAdapterItems) {
            if (transactionItem.getTransactionItem().getId().equals(removedItem.getId())) {
                int index = transactionsAdapterItems.indexOf(transactionItem);
                transactionsAdapterItems.remove(index);
                notifyItemRemoved(index);
                break;
            }
        }
    }

    /**
     * Empties the current list object in place, which is the constructor's list until updateWith
     * replaces it.
     */
    public void clear() {
        transactionsAdapterItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Scans from the end and returns the date of the last header row, or null when the list has
     * none.
     */
    @Nullable
    public String getLatestHeader() {
        for (int i = transactionsAdapterItems.size() - 1; i >= 0; i--) {
            TransactionsAdapterItem transactionItem = transactionsAdapterItems.get(i);
            if (transactionItem.isHeader()) {
                return transactionItem.getDate();
            }
        }
        return null;
    }

    public ITransactionGroup getTransactionGroup() {
        return transactionGroup;
    }

    public void setTransactionGroup(ITransactionGroup transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    /**
     * Sticky headers use the same layout as inline header rows, so bindHeaderData can look up the
     * same textDate view.
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.transaction_list_header_recipient;
    }

    /**
     * An empty date hides the text view; a non-empty one is shown in upper case.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView textViewHeader = header.findViewById(R.id.textDate);
        if (textViewHeader != null) {
            if (!TextUtils.isEmpty(transactionsAdapterItems.get(headerPosition).getDate())) {
                textViewHeader.setText(transactionsAdapterItems.get(headerPosition).getDate().toUpperCase());
            } else {
                textViewHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks back from itemPosition to the nearest header. Example: for [total, tx, header, tx,
     * tx], item 4 gives 2 and item 1 gives 0; with no header at or before the item, it returns 0
     * even if that row is not a header.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        while (!transactionsAdapterItems.get(itemPosition).isHeader()) {
            if (--itemPosition < 0) {
                itemPosition = 0;
                break;
            }
        }
        return itemPosition;
    }

    @Override
    public boolean isHeader(int position) {
        return transactionsAdapterItems.get(position).isHeader();
    }

    /**
     * Click callback given to each transaction row holder unless clicks were disabled when that
     * holder was created.
     */
    public interface ItemClickListener extends WidgetListItemClickListener {

        @Override
        void onItemClicked(Object item);
    }
}
