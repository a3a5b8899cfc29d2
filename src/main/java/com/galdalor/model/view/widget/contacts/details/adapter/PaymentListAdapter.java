/*
 * Feeds a RecyclerView with payment rows. It inflates payment_list_item into PaymentViewHolder
 * instances and binds each position's PaymentItem with the shared click listener. Replacing or
 * emptying the list redraws every row.
 */
package com.galdalor.model.view.widget.contacts.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithOutStickyAdapter;

import java.util.List;

public final class PaymentListAdapter extends WidgetListWithOutStickyAdapter {
    /**
     * Held by reference as passed in, so clear() empties the caller's list object; a null list
     * counts as zero items.
     */
    private List<PaymentItem> paymentAdapterItems;

    private WidgetListItemClickListener listItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PaymentViewHolder instances.
        onBindViewHolder((PaymentViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull PaymentViewHolder holder,
                                 int position) {
        holder.bind(paymentAdapterItems.get(position), listItemClickListener);
        // Runs on every bind, including rebinding a recycled holder.
        animateItemAppearance(holder, holder.itemView);
    }

    @Override
    @NonNull
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PaymentViewHolder(inflater.inflate(R.layout.payment_list_item, parent, false));
    }

    public PaymentListAdapter(@NonNull List<PaymentItem> paymentAdapterItems) {
        this.paymentAdapterItems = paymentAdapterItems;
    }

    public void clear() {
        paymentAdapterItems.clear();
        // No range is given, so RecyclerView rebinds everything; with the list now empty, every
        // row goes away.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paymentAdapterItems != null ? paymentAdapterItems.size() : 0;
    }

    public void setData(List<PaymentItem> paymentAdapterItems) {
        this.paymentAdapterItems = paymentAdapterItems;
        // Passing null is allowed here and leaves getItemCount at 0.
        notifyDataSetChanged();
    }

    public void setListItemClickListener(WidgetListItemClickListener listItemClickListener) {
        // Reaches only rows bound after this call, because each holder copies the listener during
        // bind.
        this.listItemClickListener = listItemClickListener;
    }
}
