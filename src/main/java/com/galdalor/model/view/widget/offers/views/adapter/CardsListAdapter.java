/*
 * Backs a scrolling list of offer cards. updateWith replaces the held items and asks for a full
 * redraw, onCreateViewHolder inflates one card row per holder, and onBindViewHolder hands the item
 * at each position to CardsViewHolder.bind. The listener given to the constructor is shared by
 * every holder created here, so a button press on any card reaches the same callback.
 */
package com.galdalor.model.view.widget.offers.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.OfferDetailsListItem;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CardsListAdapter extends WidgetListAdapter<CardsViewHolder> {
    private final List<OfferDetailsListItem> cards = new ArrayList<>();
    private final OnItemButtonClickListener onItemButtonClickListener;

    public CardsListAdapter(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @NonNull
    @NotNull
    @Override
    public CardsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent,
            int viewType) {
        // attachToRoot is false because the list attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_cards_item, parent, false);

        return new CardsViewHolder(view, onItemButtonClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CardsViewHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Clearing before adding means an empty newCards leaves zero rows; the caller's list object is
     * not kept, only its elements are copied in.
     */
    public void updateWith(List<OfferDetailsListItem> newCards) {
        this.cards.clear();
        this.cards.addAll(newCards);
        notifyDataSetChanged();
    }

    public interface OnItemButtonClickListener extends WidgetListItemClickListener<OfferDetailsListItem> {
    }
}
