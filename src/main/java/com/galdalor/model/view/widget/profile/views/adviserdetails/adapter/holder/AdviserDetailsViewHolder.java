/*
 * Binds one adviser detail row: the title and subtitle text, a highlight color for tappable types,
 * and a click handler on the subtitle that forwards the bound item to the listener. Holders are
 * reused, so bind replaces the stored item and listener every time and restores the original
 * subtitle colors for plain rows.
 */
package com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.holder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.listener.AdviserDetailsItemListener;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;

/**
 * View holder for the recycler view items.
 * Extends {@link RecyclerView.ViewHolder} and notifies an {@link AdviserDetailsItemListener} on subtitle clicks.
 */
public final class AdviserDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView textTitle;
    private TextView textSubtitle;
    /**
     * Captured once from the freshly inflated layout before any bind changes it. This lets reused
     * rows of other types return to the layout's own colors.
     */
    private final ColorStateList defaultSubtitleColors;

    private AdviserDetailsItemListener listener;
    private AdviserDetailsAdapterItem item;

    public AdviserDetailsViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.textTitle);
        textSubtitle = itemView.findViewById(R.id.textSubtitle);
        defaultSubtitleColors = textSubtitle.getTextColors();
    }

    /**
     * Method used for binding layout fields with data source and listener.
     */
    public void bind(AdviserDetailsAdapterItem adviserDetailsItem, AdviserDetailsItemListener adviserDetailsItemListener) {
        this.listener = adviserDetailsItemListener;
        this.item = adviserDetailsItem;
        textTitle.setText(item.getTitle());
        textSubtitle.setText(item.getSubtitle());

        // The holder itself is the click handler. onClick reads the item field, so a reused row
        // reports whichever item was bound last.
        textSubtitle.setOnClickListener(this);

        // The types phone, email and address get the violet color. Anything else uses the saved
        // defaults, including the empty type the extractor gives to working hours.
        switch (this.item.getType()) {
            case "phone":
            case "email":
            case "address":
                textSubtitle.setTextColor(ContextCompat.getColor(textSubtitle.getContext(), R.color.violetDark1));
                break;
            default:
                textSubtitle.setTextColor(defaultSubtitleColors);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onItemClick(item);
    }
}
