/*
 * RecyclerView adapter with one row per currency item. Each row shows the currency code of the
 * item's Product and its balance, formatted to two decimals in the app locale. setData takes a
 * list, drops its first EUR entry, sorts the rest by currency code and refreshes. The constructor
 * stores its list as given, without that step.
 */
package com.galdalor.model.view.widget.productoverview.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {

    /**
     * Holds the caller's list object itself, so the removal and sort in sortProductList also
     * change the list that was passed to setData.
     */
    private List<CurrencyAdapterItem> productList;

    /**
     * Orders items by the natural String order of their currency codes, so CHF comes before USD.
     */
    public static int compareCurrencyItems(CurrencyAdapterItem l, CurrencyAdapterItem r) {
        return compareCurrencyItemsByProduct(l, r);
    }

    private static int compareCurrencyItemsByProduct(CurrencyAdapterItem l, CurrencyAdapterItem r) {
        return UtilProduct.getCurrencyFromProduct(l.getProduct())
                .compareTo(UtilProduct.getCurrencyFromProduct(r.getProduct()));
    }

    public CurrencyAdapter(List<CurrencyAdapterItem> items) {
        productList = items;
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int position) {
        holder.setBind(productList.get(position));
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_product_multi_currency,
                parent, false);
        return new CurrencyViewHolder(view);
    }

    // Drops the first EUR entry, then sorts the rest by currency code.
    private void sortProductList() {
        // index stays -1 when no EUR item exists, and then nothing is removed. With USD, EUR, CHF,
        // EUR it becomes 1, which leaves USD, CHF, EUR, and sorting then gives CHF, EUR, USD.
        int index = -1;
        for (int i = 0; i < productList.size(); i++) {
            if ("EUR".equals(UtilProduct.getCurrencyFromProduct(productList.get(i).getProduct()))) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            productList.remove(index);
        }

        Collections.sort(productList, CurrencyAdapter::compareCurrencyItems);
    }

    @Override
    public int getItemCount() {
        // A null list, which happens when the constructor was given null, counts as zero rows.
        if (productList != null) {
            return productList.size();
        }
        return 0;
    }

    public void setData(List<CurrencyAdapterItem> data) {
        productList = new ArrayList<>();
        productList = data;
        // Sorting runs before notifyDataSetChanged, so the redraw already sees the filtered,
        // ordered rows.
        sortProductList();
        notifyDataSetChanged();
    }

    public static final class CurrencyViewHolder extends RecyclerView.ViewHolder {

        private final TextView textMultiCurrency;
        private final TextView textProductAvailableLabel;

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
            textMultiCurrency = itemView.findViewById(R.id.textMultiCurrency);
            textProductAvailableLabel = itemView.findViewById(R.id.textProductAvailableLabel);
        }

        public void setBind(CurrencyAdapterItem item) {
            textMultiCurrency.setText(UtilProduct.getCurrencyFromProduct(item.getProduct()));
            ProductViewData productViewData = item.getProductViewData(itemView.getContext());
            // Cleared before the checks, so a recycled holder never shows the previous row's
            // balance when this item has none.
            textProductAvailableLabel.setText("");
            if (productViewData != null) {
                if (productViewData.getBalance() != null) {
                    textProductAvailableLabel.setText(CurrencyConverter.getFormattedCurrencyString(
                            productViewData.getBalance(), 2, AppConstants.getLocale()));
                }
            }
        }
    }
}
