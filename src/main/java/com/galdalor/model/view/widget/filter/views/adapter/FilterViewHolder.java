/*
 * Row holder that shows a filter item's name and subtitle and tints the title according to whether
 * the item is selected. A tap anywhere on the row is forwarded to the listener along with the item
 * from the latest bind.
 */
package com.galdalor.model.view.widget.filter.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.util.TextViewUtil;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterItemClickListener;
import com.galdalor.model.view.widget.filter.views.model.FilterItem;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvFilterTitle;
    private final TextView tvFilterSubtitle;
    private FilterItem item;
    private OnFilterItemClickListener listener;

    public FilterViewHolder(@NonNull final View rootView) {
        super(rootView);
        tvFilterTitle = rootView.findViewById(R.id.tvFilterTitle);
        tvFilterSubtitle = rootView.findViewById(R.id.tvFilterSubtitle);
        // The click handler is set once per holder, but it reads item and listener at tap time. A
        // recycled row therefore reports the item it currently shows.
        rootView.setOnClickListener(v -> onItemClicked(v));
    }

    private void onItemClicked(final View v) {
        listener.onFilterItemCLick(item);
    }

    public void bind(final FilterItem item, final OnFilterItemClickListener listener) {
        this.item = item;
        this.listener = listener;
        // The item's id must be non-null, since its name becomes the title.
        tvFilterTitle.setText(item.getId().getName());
        TextViewUtil.setTextColor(tvFilterTitle, item.isSelected() ? R.color.violetDark1 : R.color.almost_black3);

        tvFilterSubtitle.setText(item.getSubtitle());
    }
}
