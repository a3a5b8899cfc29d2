/*
 * RecyclerView adapter for the statement list. Position 0 is a header row that repeats the first
 * statement, and the rows after it are the statements in order. The sticky-header support is given
 * a single header at position 0, whose text is the year of the first item. setItems replaces the
 * contents and updateItems appends; both report the incoming count to ShowEmptyState and refresh
 * the whole list.
 */
package com.galdalor.model.view.widget.statement.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.Calendar;
import java.util.List;

public final class StatementListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * Callback told how many statements each setItems or updateItems call received.
     */
    public interface ShowEmptyState {
        void changeItemsSize(int size);
    }

    /**
     * Row type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_STATEMENT_HEADER_ITEM = 2;
    private static final int VIEW_TYPE_STATEMENT_ITEM = 1;

    /**
     * The list passed in by the caller, mutated in place; index 0 holds the header copy.
     */
    private final @NonNull
    List<Statement> items;
    private final @NonNull
    WidgetListItemClickListener onClickListener;
    private final @NonNull
    ShowEmptyState showEmptyState;

    public StatementListAdapter(@NonNull List<Statement> completedProductList,
                                @NonNull WidgetListItemClickListener widgetListItemClickListener,
                                @NonNull ShowEmptyState showEmptyState) {

        this.items = completedProductList;
        this.onClickListener = widgetListItemClickListener;
        this.showEmptyState = showEmptyState;
    }

    private StatementHeaderHolder getStatementHeaderHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statement_list_header_item, parent, false);
        return new StatementHeaderHolder(view);
    }

    private StatementViewHolder getStatementViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statement_list_item, parent, false);
        return new StatementViewHolder(view);
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.transaction_list_header_recipient;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // The sticky header always reads the first item's date and shows its year, so it needs a
        // non-empty list.
        Statement headerStatement = items.get(0);
        TextView textView = header.findViewById(R.id.textDate);
        textView.setText(String.valueOf(getYear(headerStatement.getDate())));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // No row is a sticky header by itself; with getHeaderPositionForItem returning 0, every
        // row shares the one header at position 0.
        return false;
    }

    /**
     * Parses the string with the date-only format and returns its year in the device's default
     * time zone.
     */
    private int getYear(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateTimeFormatter.fromDateOnlyFormat(date));
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header row, whatever statement it holds.
        if (position == 0) {
            return VIEW_TYPE_STATEMENT_HEADER_ITEM;
        } else {
            return VIEW_TYPE_STATEMENT_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_STATEMENT_HEADER_ITEM) {
            return getStatementHeaderHolder(parent);
        } else {
            return getStatementViewHolder(parent);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Statement statement = items.get(position);
        // The casts rely on getItemViewType: position 0 was created as a StatementHeaderHolder and
        // every other position as a StatementViewHolder.
        if (position == 0) {
            StatementHeaderHolder headerHolder = (StatementHeaderHolder) holder;
            headerHolder.bind(statement);
            animateItemAppearance(headerHolder, headerHolder.itemView);
        } else {
            StatementViewHolder viewHolder = (StatementViewHolder) holder;
            viewHolder.bind(statement, onClickListener);
            animateItemAppearance(viewHolder, viewHolder.itemView);
        }
    }

    /**
     * Replaces the contents and repeats the first statement as the header row. For example, [A, B,
     * C] becomes [A, A, B, C]: four rows, header A, then rows A, B and C. An empty input returns
     * early and keeps the old contents.
     */
    public void setItems(List<Statement> items) {
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.add(items.get(0));
        this.items.addAll(items);
        // Reports the incoming count, 3 in the example, not the row count of 4.
        showEmptyState.changeItemsSize(items.size());
        notifyDataSetChanged();
    }

    /**
     * Appends a page, adding the header copy only when the list was empty: [A, A, B] plus [C, D]
     * becomes [A, A, B, C, D].
     */
    public void updateItems(List<Statement> items) {
        if (items.isEmpty()) {
            return;
        }
        if (this.items.isEmpty()) {
            this.items.add(items.get(0));
        }
        this.items.addAll(items);
        showEmptyState.changeItemsSize(items.size());
        notifyDataSetChanged();
    }

    public void clear() {
        // This also removes the header copy, so bindHeaderData must not run until items are added
        // again.
        items.clear();
        notifyDataSetChanged();
    }
}
