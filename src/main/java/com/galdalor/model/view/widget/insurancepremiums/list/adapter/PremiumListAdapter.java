/*
 * Feeds a RecyclerView list of premiums with sticky date headers. An IInsuranceGroup turns
 * incoming Premium lists into PremiumAdapterItem rows; it groups by month unless another strategy
 * is supplied. updateWith replaces the rows and appendWith adds after them, and each change calls
 * notifyDataSetChanged. Header rows get PremiumHeaderHolder views and other rows PremiumViewHolder
 * views. The sticky-header base class reads header positions and pinned-header text from the same
 * row list. A MonthTotal is kept for any TotalSpendingViewHolder that gets bound.
 */
package com.galdalor.model.view.widget.insurancepremiums.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.Premium;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.insurancepremiums.list.group.IInsuranceGroup;
import com.galdalor.model.view.widget.insurancepremiums.list.group.InsuranceGroupByMonth;
import com.galdalor.model.view.widget.transactions.list.adapter.TotalSpendingViewHolder;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;

import java.math.BigDecimal;
import java.util.List;

public final class PremiumListAdapter extends WidgetListWithStickyHeaderAdapter {

    public interface ItemClickListener extends WidgetListItemClickListener<Premium> {

        @Override
        void onItemClicked(Premium item);
    }

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder only tests for HEADER_ITEM, so
     * the other two both get a PremiumViewHolder.
     */
    private static final int HEADER_ITEM = 3;
    private static final int VIEW_TYPE_TOTAL = 1;
    private static final int VIEW_TYPE_TRANSACTION_ITEM = 2;

    /**
     * Read when an entry holder is created, so changing it leaves existing holders with the
     * listener they already have.
     */
    private boolean isDisabled = false;

    /**
     * Zero-amount default with empty labels, used until updateWith supplies a total;
     * onBindViewHolder falls back to the same default when this is null.
     */
    private MonthTotal monthTotal = new MonthTotal("", new Amount(BigDecimal.ZERO, ""));

    /**
     * Rows in display order, with headers between entries; every position-based method indexes
     * into it directly, so positions must lie in 0..size-1.
     */
    private List<PremiumAdapterItem> premiumAdapterItems;

    private final ItemClickListener itemClickListener;
    /**
     * Strategy that turns premiums into rows; replacing it through setiInsuranceGroup affects only
     * later updateWith or appendWith calls.
     */
    private IInsuranceGroup iInsuranceGroup;
    private final Context context;

    public PremiumListAdapter(
            @NonNull List<PremiumAdapterItem> premiumAdapterItems,
            final ItemClickListener itemClickListener,
            final Context context) {
        this.context = context;
        this.premiumAdapterItems = premiumAdapterItems;
        this.itemClickListener = itemClickListener;
        this.iInsuranceGroup = new InsuranceGroupByMonth();
    }

    public void updateWith(
            @NonNull List<Premium> premiums,
            @Nullable MonthTotal monthTotal) {
        // A null total is accepted; onBindViewHolder then binds the zero default.
        this.monthTotal = monthTotal;
        updateWith(premiums);
    }

    public void updateWith(@NonNull List<Premium> premiums) {
        getLatestHeader();
        // Replaces the whole row list with a freshly grouped one, passing null as the month, where
        // appendWith passes one.
        premiumAdapterItems = iInsuranceGroup.groupTransaction(premiums, null, context);
        notifyDataSetChanged();
    }

    /**
     * Same as the first constructor, but uses a grouping strategy chosen by the caller instead of
     * InsuranceGroupByMonth.
     */
    public PremiumListAdapter(@NonNull List<PremiumAdapterItem> premiumAdapterItems,
                              ItemClickListener itemClickListener, final Context context,
                              final IInsuranceGroup iInsuranceGroup) {
        this.context = context;
        this.premiumAdapterItems = premiumAdapterItems;
        this.itemClickListener = itemClickListener;
        this.iInsuranceGroup = iInsuranceGroup;
    }

    private BasePremiumsHeaderHolder getTransactionsHeaderHolder(@NonNull ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_header_recipient, parent,
                false);
        return new PremiumHeaderHolder(headerView);
    }

    private BasePremiumsViewHolder getTransactionsViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_premium_list_item_recipient, parent,
                false);
        // Passing null turns off clicks, since PremiumViewHolder only calls a non-null listener.
        return new PremiumViewHolder(view, isDisabled ? null : itemClickListener);
    }

    public void appendWith(List<Premium> premiums, final String month) {
        // Groups only the new premiums, using the given month, and adds the rows after the
        // existing ones.
        final List<PremiumAdapterItem> localItems =
                iInsuranceGroup.groupTransaction(premiums, month, context);
        // Mutates the current list in place, so that list, whether from a constructor or from
        // groupTransaction, must be modifiable.
        premiumAdapterItems.addAll(localItems);
        notifyDataSetChanged();
    }

    @Override
    public void bindHeaderData(View view, int headerPosition) {
        // Fills the pinned header view from the header row at headerPosition; a view without
        // textDate is left unchanged.
        TextView headerDate = (TextView) view.findViewById(R.id.textDate);
        if (headerDate != null) {
            headerDate.setText(premiumAdapterItems.get(headerPosition).getDate().toUpperCase());
        }
    }

    /**
     * removes all items from the list.
     */
    public void clear() {
        // Empties the row list in place, so a list passed to the constructor is emptied too.
        premiumAdapterItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.transaction_list_header_recipient;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int position = itemPosition;
        // Walks back to the nearest header row. With rows [H, P, P, H, P], item 2 gives 0 and item
        // 4 gives 3. If no header comes before the item, the walk passes 0 and returns 0, even
        // though row 0 is not a header.
        while (!premiumAdapterItems.get(position).isHeader()) {
            if (--position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return premiumAdapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A header row gets HEADER_ITEM even at position 0; a non-header row at 0 gets
        // VIEW_TYPE_TOTAL, and the rest get VIEW_TYPE_TRANSACTION_ITEM.
        if (premiumAdapterItems.get(position).isHeader()) {
            return HEADER_ITEM;
        }

        return position == 0 ? VIEW_TYPE_TOTAL : VIEW_TYPE_TRANSACTION_ITEM;
    }

    /**
     * looks for the latest header date in the list of premiums.
     *
     * @return the latest date
     */
    @Nullable
    public String getLatestHeader() {
        // Scans from the end so the last header in the list wins; returns null for an empty list
        // or one with no header rows.
        for (int i = premiumAdapterItems.size() - 1; i >= 0; i--) {
            PremiumAdapterItem premiumAdapterItem = premiumAdapterItems.get(i);
            if (premiumAdapterItem.isHeader()) {
                return premiumAdapterItem.getDate();
            }
        }
        return null;
    }

    public IInsuranceGroup getiInsuranceGroup() {
        return iInsuranceGroup;
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return premiumAdapterItems.get(itemPosition).isHeader();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Checked before the row list is read, so a total holder binds the kept MonthTotal
        // whatever row sits at its position.
        if (holder instanceof TotalSpendingViewHolder) {
            final TotalSpendingViewHolder totalSpendingViewHolder = (TotalSpendingViewHolder) holder;
            totalSpendingViewHolder.bind(monthTotal == null ? new MonthTotal("", new Amount(BigDecimal.ZERO, "")) : monthTotal);
            animateItemAppearance(totalSpendingViewHolder, totalSpendingViewHolder.itemView);
        } else if (premiumAdapterItems.get(position).isHeader()) {
            // The cast holds only while getItemViewType and isHeader agree, so HEADER_ITEM rows
            // always get a PremiumHeaderHolder.
            PremiumHeaderHolder headerHolder = (PremiumHeaderHolder) holder;
            headerHolder.bind(premiumAdapterItems.get(position));
            animateItemAppearance(headerHolder, headerHolder.itemView);
        } else {
            PremiumViewHolder itemViewHolder = (PremiumViewHolder) holder;
            itemViewHolder.bind(premiumAdapterItems.get(position));
            animateItemAppearance(itemViewHolder, itemViewHolder.itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only HEADER_ITEM is told apart; every other type, including VIEW_TYPE_TOTAL, gets an
        // entry holder.
        switch (viewType) {
            case HEADER_ITEM:
                return getTransactionsHeaderHolder(parent);
            default:
                return getTransactionsViewHolder(parent);
        }
    }

    public void setDisableClick(boolean disable) {
        // Takes effect only for entry holders created after the change.
        isDisabled = disable;
    }

    public void setiInsuranceGroup(IInsuranceGroup iInsuranceGroup) {
        this.iInsuranceGroup = iInsuranceGroup;
    }
}
