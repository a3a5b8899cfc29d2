/*
 * RecyclerView adapter that shows transaction details, one inflated row per item, each bound by
 * TransactionDetailViewHolder. The list is held as given and is replaced through setAdapterItems,
 * which redraws every row.
 */
package com.galdalor.model.view.widget.reviewpayment.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.holder.TransactionDetailViewHolder;
import com.solrator.identityGuard.mobile.sdk.TransactionDetail;

import java.util.List;

public final class TransactionDetailListAdapter extends RecyclerView.Adapter<TransactionDetailViewHolder> {

    private List<TransactionDetail> adapterItems;
    private final Context context;

    @NonNull
    @Override
    public TransactionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.confirm_payment_transaction_details_item_list, parent, false);

        // The holder gets the constructor's context, not the parent's, and uses it to look up
        // header strings.
        return new TransactionDetailViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailViewHolder holder, int position) {
        holder.bind(adapterItems.get(position));
    }

    public TransactionDetailListAdapter(Context context, List<TransactionDetail> adapterItems) {
        this.adapterItems = adapterItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list can only come from the constructor, and it counts as empty rather than
        // failing.
        return adapterItems != null ? adapterItems.size() : 0;
    }

    public void setAdapterItems(List<TransactionDetail> adapterItems) {
        // A null list is ignored, so the previous items and what is on screen stay as they were.
        if (adapterItems != null) {
            this.adapterItems = adapterItems;
            notifyDataSetChanged();
        }
    }
}
