/*
 * Feeds the offers list. updateWith swaps in a new set of Offer items and redraws every row, and
 * each row is inflated from the offer item layout and filled by OfferViewHolder.bind. The
 * constructor's listener is passed to every holder, where whole-row taps are reported.
 */
package com.galdalor.model.view.widget.offers.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class OfferListAdapter extends WidgetListAdapter<OfferViewHolder> {

    private List<Offer> offers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public OfferListAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @NotNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent,
            int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_item, parent, false);

        return new OfferViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull OfferViewHolder holder, int position) {
        holder.bind(offers.get(position));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Clearing first means an empty newOffers leaves zero rows; the caller's list is copied in,
     * not kept.
     */
    public void updateWith(List<Offer> newOffers) {
        this.offers.clear();
        this.offers.addAll(newOffers);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener extends WidgetListItemClickListener<Offer> {
    }
}
