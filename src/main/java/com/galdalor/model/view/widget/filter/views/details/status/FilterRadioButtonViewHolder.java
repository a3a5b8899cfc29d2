/*
 * Shows one FilterSelectItem as a radio-button row. A change in the button's checked state updates
 * the item's flag and notifies the listener. A click on the row view notifies the listener without
 * changing the flag. Nothing here unchecks the buttons of other rows.
 */
package com.galdalor.model.view.widget.filter.views.details.status;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterSelectItemClickListener;

public final class FilterRadioButtonViewHolder extends RecyclerView.ViewHolder {

    private RadioButton radioButtonItem;
    private FilterSelectItem item;
    private OnFilterSelectItemClickListener listener;

    public FilterRadioButtonViewHolder(@NonNull View itemView) {
        super(itemView);

        radioButtonItem = itemView.findViewById(R.id.radioButtonItem);
        itemView.setOnClickListener(v -> onItemClick(v));
    }

    private static void onCheckedChanged(OnFilterSelectItemClickListener listener, FilterSelectItem item,
        CompoundButton compoundButton, boolean checked) {
        // With no listener, the flag stays unchanged too.
        if (listener != null) {
            item.setSelected(checked);
            listener.onFilterItemCLick(item);
        }
    }

    private void onItemClick(View v) {
        listener.onFilterItemCLick(item);
    }

    public void bind(FilterSelectItem filterSelectItem, OnFilterSelectItemClickListener listener) {
        this.item = filterSelectItem;
        this.listener = listener;

        // The listener is removed before setChecked so that binding a recycled row does not fire a
        // callback for its previous item.
        radioButtonItem.setOnCheckedChangeListener(null);
        radioButtonItem.setText(filterSelectItem.getTitle());
        radioButtonItem.setChecked(filterSelectItem.isSelected());
        // Tapping an already checked RadioButton does not uncheck it, so user taps only produce
        // checked true here.
        radioButtonItem.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onCheckedChanged(listener, filterSelectItem, buttonView, isChecked));
    }
}
