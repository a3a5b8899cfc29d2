package com.galdalor.model.view.widget.profile.views.adviserdetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.holder.AdviserDetailsViewHolder;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.listener.AdviserDetailsItemListener;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;

import java.util.List;

/**
 * Adapter for the recycler view items.
 */
public final class AdviserDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AdviserDetailsViewHolder> {

    private List<AdviserDetailsAdapterItem> detailsList;
    private AdviserDetailsItemListener listener;

    /**
     * The list is kept by reference; setData later swaps it for another list.
     */
    public AdviserDetailsRecyclerViewAdapter(List<AdviserDetailsAdapterItem> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Method used to trigger the adapter to connect the view holder with the data source.
     *
     * @param holder   - current view holder
     * @param position - current data position in the list.
     */
    @Override
    public void onBindViewHolder(@NonNull AdviserDetailsViewHolder holder, int position) {
        // The listener can still be null at bind time; the holder checks for null before calling
        // it.
        holder.bind(detailsList.get(position), listener);
    }

    /**
     * Method used to add a listener. This is used to listen for item presses.
     */
    public void setListener(AdviserDetailsItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AdviserDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater.from(parent.getContext()));
        // The row layout must contain textTitle and textSubtitle, which the holder looks up by id.
        View view = layoutInflater.inflate(R.layout.product_details_recycler_row, parent, false);
        return new AdviserDetailsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows instead of throwing.
        return detailsList != null ? detailsList.size() : 0;
    }

    /**
     * Data source setter. When we have new data this can be passed to the adapter
     * and it will be updated.
     */
    public void setData(List<AdviserDetailsAdapterItem> detailsList) {
        this.detailsList = detailsList;
        // Every row is rebound, since no item-level change events are sent.
        notifyDataSetChanged();
    }
}
