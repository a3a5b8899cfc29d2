/*
 * Shows approval documents in a RecyclerView on top of a sticky-header list base class. The
 * constructor and later callers pass lists through setItems, which copies them, reports the count
 * to ShowEmptyState, sorts the copy so the latest end dates come first, and redraws. Each row is
 * an ApprovalViewHolder bound to the shared click listener. No row is ever a header, and every
 * item maps to header position 0, so all rows share one header whose date text is hidden.
 */
package com.galdalor.model.view.widget.approvals.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class ApprovalListAdapter extends WidgetListWithStickyHeaderAdapter {

    private final WidgetListItemClickListener onClickListener;
    /**
     * The adapter's own list: setItems copies into it, so sorting never reorders the caller's
     * list.
     */
    private final List<ApprovalDocument> items = new ArrayList<>();
    private final ShowEmptyState showEmptyState;

    public ApprovalListAdapter(@NonNull List<ApprovalDocument> items,
                               @NonNull WidgetListItemClickListener onClickListener,
                               @NonNull ShowEmptyState showEmptyState
    ) {
        this.onClickListener = onClickListener;
        this.showEmptyState = showEmptyState;

        setItems(items);
    }

    @Override
    public boolean isHeader(int position) {
        // No row is drawn as a header.
        return false;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // One header layout is used whatever position is asked for.
        return R.layout.transaction_list_header_recipient;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView view = header.findViewById(R.id.textDate);
        // The shared header shows no date text.
        view.setVisibility(View.GONE);
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Every item maps to the header at position 0.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getApprovalViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position must be below getItemCount(), and the cast holds because onCreateViewHolder
        // only creates ApprovalViewHolder instances.
        ApprovalDocument item = items.get(position);
        ApprovalViewHolder myHolder = (ApprovalViewHolder) holder;
        myHolder.bind(item, onClickListener);
        animateItemAppearance(myHolder, myHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    private ApprovalViewHolder getApprovalViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_item, parent, false);

        return new ApprovalViewHolder(itemView);

    }

    public void setItems(List<ApprovalDocument> contractItems) {
        // An empty list returns at once: the old rows stay, ShowEmptyState is not called and
        // nothing is redrawn, so only clear() can empty the adapter.
        if (contractItems.isEmpty()) {
            return;
        }
        items.clear();
        items.addAll(contractItems);
        // The size is reported before sorting, and it equals the length of the list just copied.
        showEmptyState.changeItemsSize(items.size());
        DateTimeFormatterUtils dateTimeFormatter = new DateTimeFormatterUtils();
        // The comparator parses end dates with the date-only format, so times of day play no part
        // in the order.
        Collections.sort(items, new ApprovalsAdapterItemDateComparator(dateTimeFormatter.getSimpleDateOnlyFormat()));
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        // clear() redraws the empty list but does not call ShowEmptyState.
        notifyDataSetChanged();
    }

    public interface ShowEmptyState {
        /**
         * Receives the item count after each non-empty setItems call.
         */
        void changeItemsSize(int size);
    }

    /**
     * Comparator for sorting items in recyclerView adapter based on date
     */
    public static class ApprovalsAdapterItemDateComparator implements Comparator<ApprovalDocument>, Serializable {

        private final SimpleDateFormat dateFormat;

        public ApprovalsAdapterItemDateComparator(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }

        @Override
        public int compare(ApprovalDocument firstObject, ApprovalDocument secondObject) {
            // A missing or unparsable end date sorts first and compares equal to another such
            // date, so the order stays transitive.
            Date firstDate = parseOrNull(firstObject.getDocumentEndDate());
            Date secondDate = parseOrNull(secondObject.getDocumentEndDate());
            if (firstDate == null || secondDate == null) {
                // When the first date is missing and the second is present, this gives 0 - 1 = -1,
                // so the missing date sorts first; present against missing gives 1 - 0 = 1; two
                // missing dates give 0.
                return (firstDate == null ? 0 : 1) - (secondDate == null ? 0 : 1);
            }
            // The arguments are swapped, so a later end date sorts before an earlier one.
            return secondDate.compareTo(firstDate);
        }

        private Date parseOrNull(String date) {
            try {
                // A null string and a ParseException both give null, which compare() sorts first.
                return date == null ? null : dateFormat.parse(date);
            } catch (ParseException ignore) {
                return null;
            }
        }
    }
}
