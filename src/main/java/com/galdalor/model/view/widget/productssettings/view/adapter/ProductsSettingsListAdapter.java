/*
 * RecyclerView adapter that shows one settings row per product. Each bind gives the row holder its
 * product and the current listener; setItems swaps the whole list and redraws every row.
 */
package com.galdalor.model.view.widget.productssettings.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsAdapterListener;

import java.util.List;

public final class ProductsSettingsListAdapter extends RecyclerView.Adapter<ProductsSettingsListViewHolder> {

    @NonNull
    @Override
    public ProductsSettingsListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProductsSettingsListViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_products_settings_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductsSettingsListViewHolder viewHolder, final int position) {
        // The listener is passed on every bind, so a listener set later still reaches rows bound
        // afterwards.
        viewHolder.bind(mDataSet.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    private List<Product> mDataSet;

    private ProductsSettingsAdapterListener listener;

    public ProductsSettingsListAdapter(List<Product> dataSet) {
        mDataSet = dataSet;
    }

    public void setItems(List<Product> adapterItems) {
        // Keeps the caller's list reference rather than copying it.
        mDataSet = adapterItems;

        // Full refresh: every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setListener(ProductsSettingsAdapterListener listener) {
        this.listener = listener;
    }

}
