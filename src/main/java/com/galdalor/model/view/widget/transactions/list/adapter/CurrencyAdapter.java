/*
 * Shows a list of currency rows, one per item, each labelled with the currency taken from that
 * item's product. setData replaces and sorts the list, selectItem marks one currency as chosen,
 * and each holder paints itself from its item's selected flag when bound. A click passes the bound
 * item to the adapter's listener; selection itself changes only through selectItem.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyAdapterViewHolder> {

    /**
     * Held by reference, not copied, so setData and selectItem reorder and flag the caller's own
     * list.
     */
    private List<CurrencyAdapterItem> productList;

    /**
     * May be null; clicks are then ignored.
     */
    private OnItemCurrencyClickItem listener;

    public CurrencyAdapter(List<CurrencyAdapterItem> productList) {
        this.productList = productList;
    }

    @NonNull
    @Override
    public CurrencyAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_transaction_multi_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyAdapterViewHolder holder, int position) {
        holder.setBind(productList.get(position));
    }

    @Override
    public int getItemCount() {
        return productList != null ? productList.size() : 0;
    }

    /**
     * Keeps the given list itself and sorts it in place, so the caller sees the new order and the
     * list must be modifiable; every row is then redrawn.
     */
    public void setData(List<CurrencyAdapterItem> newList) {
        List<CurrencyAdapterItem> oldList = new ArrayList<>();

        this.productList = newList;
        sortProductList();

        notifyDataSetChanged();
    }

    /**
     * Matching compares currency strings, so any item with the same currency counts, not only the
     * same object.
     */
    public void selectItem(CurrencyAdapterItem currencyAdapterItem) {

        //search for mathing item and deselect all others
        int index = -1;
        for (int i = 0; i < productList.size(); i++) {
            productList.get(i).setSelected(false);
            if (UtilProduct.getCurrencyFromProduct(currencyAdapterItem.getProduct()).equals(UtilProduct.getCurrencyFromProduct(productList.get(i).getProduct()))) {
                index = i;
            }
        }
        // When several items share the currency, the last one found is selected; with no match
        // every item ends up deselected.
        if (index != -1) {
            productList.get(index).setSelected(true);
        }

        notifyDataSetChanged();
    }


    /**
     * Example: [USD, EUR, GBP] becomes [EUR, GBP, USD]. Only the first EUR item is moved. It is
     * taken out before sorting so it stays in front. Without any EUR item the whole list is
     * sorted by currency code.
     */
    private void sortProductList() {
        int index = -1;
        for (int i = 0; i < productList.size(); i++) {
            if ("EUR".equals(UtilProduct.getCurrencyFromProduct(productList.get(i).getProduct()))) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            CurrencyAdapterItem item = productList.get(index);
            productList.remove(index);
            Collections.sort(productList, (a, b) -> compareByCurrency(a, b));
            productList.add(0, item);
        } else {
            Collections.sort(productList, (a, b) -> compareByCurrency(a, b));
        }
    }

    /**
     * Case-sensitive natural String order of the currency codes, for example CHF before EUR before
     * USD.
     */
    private static int compareByCurrency(CurrencyAdapterItem a, CurrencyAdapterItem b) {
        return UtilProduct.getCurrencyFromProduct(a.getProduct()).compareTo(UtilProduct.getCurrencyFromProduct(b.getProduct()));
    }


    /**
     * Holders read this field at click time, so a listener set after rows were created still
     * applies to them.
     */
    public void setOnItemCurrencyClickItemListener(OnItemCurrencyClickItem listener) {
        this.listener = listener;
    }

    public interface OnItemCurrencyClickItem {
        void onItemCurrencyClickItem(CurrencyAdapterItem currencyAdapterItem);

    }

    /**
     * Non-static inner class so its click handler can reach the adapter's listener field.
     */
    public final class CurrencyAdapterViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        /**
         * Set on every bind; a recycled holder reports the item it was last bound to.
         */
        private CurrencyAdapterItem item;

        public CurrencyAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textMultyCurrency);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            if (listener != null) {
                listener.onItemCurrencyClickItem(item);
            }
        }

        /**
         * Both branches set background and text colour, because a recycled holder may still carry
         * the other state's look.
         */
        public void setBind(CurrencyAdapterItem currencyAdapterItem) {
            item = currencyAdapterItem;
            textView.setText(UtilProduct.getCurrencyFromProduct(currencyAdapterItem.getProduct()));
            if (currencyAdapterItem.isSelected()) {
                itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.bg_product_currency_background_active, null));
                textView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.white, null));
            } else {
                itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.bg_product_currency_background_inactive, null));
                textView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.violetDark1, null));
            }
        }
    }
}
