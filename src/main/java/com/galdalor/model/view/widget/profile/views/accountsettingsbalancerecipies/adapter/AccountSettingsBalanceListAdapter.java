/*
 * RecyclerView adapter with one row per ProductSummarySetting. It inflates the recipe item layout
 * and lets each view holder bind its item with the shared click listener and context.
 * setAdapterItems replaces the whole list and redraws every row.
 */
package com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

import java.util.List;

public final class AccountSettingsBalanceListAdapter extends RecyclerView.Adapter<AccountSettingsBalanceViewHolder> {

    private List<ProductSummarySetting> adapterItems;
    private OnIconClickListener onIconClickListener;
    private Context context;

    /**
     * Narrows the generic list-click callback to ProductSummarySetting items; the widget view
     * implements it to open the matching setting screen.
     */
    public interface OnIconClickListener extends WidgetListItemClickListener<ProductSummarySetting> {
        @Override
        void onItemClicked(ProductSummarySetting productSummarySetting);
    }

    public AccountSettingsBalanceListAdapter(List<ProductSummarySetting> adapterItems, OnIconClickListener onItemClickListener, Context context) {
        this.adapterItems = adapterItems;
        this.onIconClickListener = onItemClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public AccountSettingsBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_informations_item, parent, false);
        return new AccountSettingsBalanceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountSettingsBalanceViewHolder holder, int position) {
        // The listener and context are passed on every bind because holders are reused and keep
        // them in fields.
        holder.bind(adapterItems.get(position), onIconClickListener, context);
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty, so no rows are created.
        return adapterItems != null ? adapterItems.size() : 0;
    }

    /**
     * A null argument is ignored and the current rows stay. Any other list is stored as given, not
     * copied, and every row is then rebound.
     */
    public void setAdapterItems(List<ProductSummarySetting> adapterItems) {
        if (adapterItems != null) {
            this.adapterItems = adapterItems;
            notifyDataSetChanged();
        }
    }
}
