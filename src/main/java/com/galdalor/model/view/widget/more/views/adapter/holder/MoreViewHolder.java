/*
 * Holds one menu row's views and passes on its clicks. The click handler is attached once in the
 * constructor. bind replaces the item and listener each time the row is reused, so a click reports
 * the item bound last.
 */
package com.galdalor.model.view.widget.more.views.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.menuitem.MenuItem;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.widget.more.views.adapter.OnSelectedMoreAdapterItem;

public final class MoreViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final ImageView ivIcon;

    /**
     * Overwritten on every bind, and read by the click handler when the tap happens rather than
     * when the handler is created.
     */
    OnSelectedMoreAdapterItem onClickListener;
    MenuItem item;

    public MoreViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        ivIcon = itemView.findViewById(R.id.ivIcon);

        // Clicks go through DebouncedOnClickListener. A tap before any bind, or one with a null
        // listener, does nothing.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSelectedMoreAdapterItem(item);
                }
            }
        });
    }

    public void bind(MenuItem menuItem, OnSelectedMoreAdapterItem listener) {

        onClickListener = listener;
        item = menuItem;

        // findViewById returns null when the layout lacks a view, so a layout without tvTitle,
        // tvSubtitle or ivIcon just skips that field.
        if (null != tvTitle) {
            tvTitle.setText(menuItem.getTitle());

        }

        if (null != tvSubtitle) {
            tvSubtitle.setText(menuItem.getSubtitle());

        }

        if (null != ivIcon) {
            ivIcon.setImageResource(menuItem.getDrawableId());
        }
    }

    public View getItemView() {
        return itemView;
    }
}
