/*
 * Adapts a list of consents into rows for the widget list. updateWith keeps the raw ConsentItem
 * list, converts each entry into an AccessToAccountsAdapterItem, reports the new count through
 * ShowEmptyState and redraws. setFilterItem repeats the conversion from the kept list. Each bound
 * row gets the click listener passed at construction, and the header hooks place every row under
 * header 0 with no header rows of its own.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AccessToAccountsAdapter extends WidgetListWithStickyHeaderAdapter {

    private List<AccessToAccountsAdapterItem> accessToAccountsAdapterItems;
    /**
     * Handed to every view holder on bind; the holder reports taps on its bound item to this
     * listener.
     */
    private final WidgetListItemClickListener onClickListener;

    private final ShowEmptyState showEmptyState;
    /**
     * The last list given to updateWith; it stays null until that first call.
     */
    private List<ConsentItem> consentItemListOriginal;

    public AccessToAccountsAdapter(@NonNull List<AccessToAccountsAdapterItem> itemList, @NonNull WidgetListItemClickListener onClickListener,
                                   @NonNull ShowEmptyState showEmptyState) {
        this.setAccessToAccountsAdapterItems(itemList);
        this.onClickListener = onClickListener;
        this.showEmptyState = showEmptyState;
    }

    private AccessToAccountsViewHolder getAccessToAccountsViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.access_to_accounts_item, parent, false);
        return (new AccessToAccountsViewHolder(view));
    }

    private void setAccessToAccountsAdapterItems(List<AccessToAccountsAdapterItem> accessToAccountsAdapterItems) {
        this.accessToAccountsAdapterItems = accessToAccountsAdapterItems;
    }

    /**
     * Keeps input order with one item per consent, so three consents give three items in the same
     * order. Each entry calls getTpp().getName(), so a consent whose TPP is null throws a
     * NullPointerException here.
     */
    private List<AccessToAccountsAdapterItem> transformToAccessToAccountsAdapterItems(@NonNull List<ConsentItem> originalList) {
        List<AccessToAccountsAdapterItem> accessToAccountsAdapterItems = new ArrayList<>();
        for (ConsentItem consentItem : originalList) {
            accessToAccountsAdapterItems.add(
                    new AccessToAccountsAdapterItem(consentItem, consentItem.getExpiryDate(), consentItem.getTpp().getName(), consentItem.getNumberOfAccounts()));
        }
        return accessToAccountsAdapterItems;
    }

    @Override
    public void bindHeaderData(View headerView, int headerPosition) {
        TextView dateTextView = headerView.findViewById(R.id.textDate);
        TextView totalAmountTextView = headerView.findViewById(R.id.textTotalAmount);
    }

    public void clear() {
        // Empties the current rows in place. The kept original list is untouched, so setFilterItem
        // can rebuild the rows later.
        this.accessToAccountsAdapterItems.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.empty_layout;
    }

    /**
     * Every row maps to header 0, and isHeader returns false for every position, so the list has
     * no header rows of its own.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.accessToAccountsAdapterItems != null ? this.accessToAccountsAdapterItems.size() : 0;
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccessToAccountsViewHolder viewHolder = (AccessToAccountsViewHolder) holder;
        // The listener is passed on every bind because holders are recycled across positions.
        viewHolder.bind(accessToAccountsAdapterItems.get(position), this.onClickListener);
        animateItemAppearance(viewHolder, viewHolder.itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.getAccessToAccountsViewHolder(parent);
    }

    /**
     * Rebuilds all rows from the list kept by updateWith, so updateWith must have run first.
     */
    public void setFilterItem() {
        setAccessToAccountsAdapterItems(transformToAccessToAccountsAdapterItems(this.consentItemListOriginal));
        if (this.showEmptyState != null) {
            this.showEmptyState.changeItemsSize(accessToAccountsAdapterItems.size());
        }
        this.notifyDataSetChanged();
    }

    public void updateWith(@NonNull List<ConsentItem> consentItemListOriginal) {
        this.consentItemListOriginal = consentItemListOriginal;
        this.setAccessToAccountsAdapterItems(transformToAccessToAccountsAdapterItems(consentItemListOriginal));
        // The count is reported before notifyDataSetChanged, so the host can switch between the
        // list and the empty view first.
        if (this.showEmptyState != null) {
            this.showEmptyState.changeItemsSize(accessToAccountsAdapterItems.size());
        }
        this.notifyDataSetChanged();
    }

    /**
     * Implemented by the host view, which uses the count to choose between the list and the empty
     * state.
     */
    public interface ShowEmptyState {

        /**
         * called when the amount of adapter items has changed
         *
         * @param size new number of adapter items
         */
        void changeItemsSize(int size);
    }
}
