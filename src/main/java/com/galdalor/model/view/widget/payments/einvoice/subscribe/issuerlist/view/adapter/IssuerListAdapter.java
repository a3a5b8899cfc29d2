/*
 * Feeds a RecyclerView with issuer items under a single sticky header. setItems copies the items
 * into the adapter's own list, reports the new count to the ShowEmptyState callback and then
 * notifies the view. Each bound row gets the shared click listener and an appearance animation.
 * Every item maps to header position 0 and none is a header itself, so one header layout serves
 * the whole list.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.issuerlist.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class IssuerListAdapter extends WidgetListWithStickyHeaderAdapter {

	/**
	 * Interface for Empty State Showing.
	 */
	public interface ShowEmptyState {
		/**
		 * Code that executes when Items Count changes.
		 *
		 * @param size size of the list.
		 */
		void changeItemsSize(final int size);
	}

	/**
	 * This is the adapter's own copy, so later changes to the list passed in do not reach the
	 * adapter.
	 */
	private final List<IssuerItem> items = new ArrayList<>();
	private final WidgetListItemClickListener onClickListener;
	private final ShowEmptyState showEmptyState;

	public IssuerListAdapter(@NonNull final List<IssuerItem> items,
							 @NonNull WidgetListItemClickListener onClickListener,
							 @NonNull ShowEmptyState showEmptyState) {
		this.onClickListener = onClickListener;
		this.showEmptyState = showEmptyState;
		setItems(items);
	}

	private IssuerViewHolder getIssuerViewHolder(@NonNull ViewGroup parent) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_item_with_date_and_icon, parent, false);
		return new IssuerViewHolder(view);
	}

	@Override
	public void bindHeaderData(View header, int headerPosition) {
		final TextView textDate = header.findViewById(R.id.textDate);
		textDate.setVisibility(View.GONE);
	}

	/**
	 * Empties the list and redraws it, but does not call changeItemsSize.
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getHeaderLayout(int headerPosition) {
		return R.layout.transaction_list_header_recipient;
	}

	@Override
	public int getHeaderPositionForItem(int itemPosition) {
		return 0;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public boolean isHeader(int itemPosition) {
		return false;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final IssuerItem issuerItem = items.get(position);
		IssuerViewHolder viewHolder = (IssuerViewHolder) holder;
		viewHolder.bind(issuerItem, onClickListener);
		// The animation runs on every bind, including when recycled rows are bound again.
		animateItemAppearance(viewHolder, viewHolder.itemView);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return getIssuerViewHolder(parent);
	}

	/**
	 * An empty list is ignored, so the current items stay and the callback is not told. Otherwise,
	 * with three items for example, the list is replaced, changeItemsSize(3) runs and then the
	 * view is redrawn.
	 */
	public void setItems(List<IssuerItem> newItems) {
		if (newItems.isEmpty()) {
			return;
		}

		items.clear();
		items.addAll(newItems);
		showEmptyState.changeItemsSize(items.size());
		notifyDataSetChanged();
	}
}
