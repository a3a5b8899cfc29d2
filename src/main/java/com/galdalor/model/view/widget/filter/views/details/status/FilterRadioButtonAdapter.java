/*
 * Backs a RecyclerView with one radio-button row per FilterSelectItem, reporting row events to one
 * listener. It shares the AdapterSelector contract with the checkbox adapter, so the status screen
 * can use either. setData refills the original list in place, keeping getItems pointing at the
 * live row objects.
 */
package com.galdalor.model.view.widget.filter.views.details.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterSelectItemClickListener;

import java.util.List;

public final class FilterRadioButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterSelector {

    private List<FilterSelectItem> mDataSet;
    private OnFilterSelectItemClickListener listener;

    public FilterRadioButtonAdapter(@NonNull List<FilterSelectItem> dataSet, @NonNull OnFilterSelectItemClickListener listener) {
        this.mDataSet = dataSet;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public List<FilterSelectItem> getItems() {
        return mDataSet;
    }

    /**
     * The cast holds because onCreateViewHolder only creates FilterRadioButtonViewHolder
     * instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FilterRadioButtonViewHolder) holder).bind(mDataSet.get(position), this.listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but left unattached; RecyclerView
        // attaches it.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_radiobutton_filter_item, parent, false);

        return new FilterRadioButtonViewHolder(view);
    }

    @Override
    public void setData(@NonNull List<FilterSelectItem> items) {
        // The held list is cleared and refilled rather than replaced. Passing that same list would
        // leave it empty, since clear runs first.
        mDataSet.clear();
        mDataSet.addAll(items);
        notifyDataSetChanged();
    }
}
