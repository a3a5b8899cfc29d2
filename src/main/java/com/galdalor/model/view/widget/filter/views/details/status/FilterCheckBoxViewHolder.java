/*
 * Shows one FilterSelectItem as a checkbox row. A checkbox state change updates the item's
 * selected flag and then notifies the listener. A click on the row view notifies the listener with
 * the bound item without touching its flag.
 */
package com.galdalor.model.view.widget.filter.views.details.status;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterSelectItemClickListener;

public final class FilterCheckBoxViewHolder extends RecyclerView.ViewHolder {

    private CheckBox checkboxItem;
    /**
     * Both fields are set by bind and read by the row click handler.
     */
    private FilterSelectItem item;
    private OnFilterSelectItemClickListener listener;

    public FilterCheckBoxViewHolder(@NonNull View itemView) {
        super(itemView);

        checkboxItem = itemView.findViewById(R.id.checkboxItem);
        itemView.setOnClickListener(v -> onItemClick(v));
    }

    private static void onCheckedChanged(OnFilterSelectItemClickListener onFilterSelectItemClickListener,
                                         FilterSelectItem filterSelectItem, CompoundButton compoundButton, boolean checked) {
        // With no listener, the item's flag is not updated either.
        if (onFilterSelectItemClickListener != null) {
            filterSelectItem.setSelected(checked);
            onFilterSelectItemClickListener.onFilterItemCLick(filterSelectItem);
        }
    }

    private void onItemClick(View v) {
        listener.onFilterItemCLick(item);
    }

    public void bind(FilterSelectItem filterSelectItem, OnFilterSelectItemClickListener listener) {
        this.item = filterSelectItem;
        this.listener = listener;
        // Detaching the listener before setChecked stops the programmatic change on a recycled row
        // from firing the old callback and altering an item.
        checkboxItem.setOnCheckedChangeListener(null);
        checkboxItem.setText(filterSelectItem.getTitle());
        checkboxItem.setChecked(filterSelectItem.isSelected());
        // The lambda captures this bind's item and listener, so the next bind replaces it
        // entirely.
        checkboxItem.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onCheckedChanged(listener, filterSelectItem, buttonView, isChecked));
    }
}
