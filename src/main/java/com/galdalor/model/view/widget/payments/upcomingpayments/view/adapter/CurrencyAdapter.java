package com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter;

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

/**
 * Adapter class for the list of product currencies
 */
public final class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {

    /**
     * Current data set to bind to
     */
    private List<CurrencyAdapterItem> productList;

    /**
     * Listener for the adapter items click event
     */
    private OnItemCurrencyClickItem listener;

    /**
     * Constructor
     * @param productList the list of items to show on the list
     */
    public CurrencyAdapter(List<CurrencyAdapterItem> productList) {
        // The list is kept by reference and is not sorted here. Only setData sorts, and it sorts
        // the list in place.
        this.productList = productList;
    }

    /**
     * Compares product currencies
     * @param a the first product
     * @param b the second product
     *
     * @return 0 if they are equal, negative integer if the first is smaller, positive integer otherwise
     */
    private static int compareProductCurrencies(CurrencyAdapterItem a, CurrencyAdapterItem b) {
        // Orders by the natural String order of the currency codes, which is case-sensitive and
        // lexicographic.
        return UtilProduct.getCurrencyFromProduct(a.getProduct()).compareTo(UtilProduct.getCurrencyFromProduct(b.getProduct()));
    }

    /**
     * When the list contains an EUR product, sorts the other products by currency and puts the EUR product first
     */
    private void sortProductList() {
        // Only the first EUR item found is moved to the front. When no EUR product exists, the
        // list is left in its incoming order and is not sorted at all.
        int eurIndex = -1;
        for (int i = 0; i < productList.size(); i++) {
            if ("EUR".equals(UtilProduct.getCurrencyFromProduct(productList.get(i).getProduct()))) {
                eurIndex = i;
                break;
            }
        }
        if (eurIndex != -1) {
            // EUR is taken out before sorting so the sort cannot move it, then put back at index
            // 0. For example, USD, EUR, CHF becomes EUR, CHF, USD.
            CurrencyAdapterItem productItem = productList.get(eurIndex);
            productList.remove(eurIndex);
            Collections.sort(productList, (lhs, rhs) -> compareProductCurrencies(lhs, rhs));
            productList.add(0, productItem);
        }
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_transaction_multi_currency, parent, false));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should update the contents of the
     * {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position
     *               in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int position) {
        holder.setBind(productList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return productList != null ? productList.size() : 0;
    }

    /**
     * Selects a currency on the adapter
     * @param selectedItem the item whose product currency is selected; all other items are deselected
     */
    public void selectItem(CurrencyAdapterItem selectedItem) {
        // Matching is by currency code, not by identity, so selectedItem need not be an element of
        // the list. If several items share that currency, the last match is the one selected.
        int selectedIndex = -1;
        for (int i = 0; i < productList.size(); i++) {
            productList.get(i).setSelected(false);
            if (UtilProduct.getCurrencyFromProduct(selectedItem.getProduct()).equals(
                    UtilProduct.getCurrencyFromProduct(productList.get(i).getProduct()))) {
                selectedIndex = i;
            }
        }
        // When no item matches, every item stays deselected.
        if (selectedIndex != -1) {
            productList.get(selectedIndex).setSelected(true);
        }
        // A full refresh is needed because any row's selected state may have changed.
        notifyDataSetChanged();
    }

    /**
     * Sets data on the adapter
     * @param productList contains the list of the currencies to be used
     */
    public void setData(List<CurrencyAdapterItem> productList) {
        new ArrayList<>();
        // The caller's list is kept and reordered in place by the sort below.
        this.productList = productList;
        sortProductList();
        notifyDataSetChanged();
    }

    /**
     * Sets the listener for the adapter items click event
     * @param listener the listener to notify
     */
    public void setOnItemCurrencyClickItemListener(OnItemCurrencyClickItem listener) {
        this.listener = listener;
    }

    /**
     * This holder is an inner class so a click can reach the adapter's current listener.
     */
    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private CurrencyAdapterItem item;
        private final TextView textView;

        /**
         * Listener for each item of the adapter on an user click event
         * @param view is the view that has been clicked
         */
        private void onItemClick(View view) {
            // Clicks that arrive before a listener is set are dropped.
            if (listener != null) {
                listener.onItemCurrencyClickItem(item);
            }
        }

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textMultyCurrency);
            // The click handler is attached once per holder. It reads item at click time, so a
            // recycled holder reports whatever it was last bound to.
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        /**
         * Binds data to views
         * @param item is the data to be displayed
         */
        public void setBind(CurrencyAdapterItem item) {
            this.item = item;
            textView.setText(UtilProduct.getCurrencyFromProduct(item.getProduct()));
            // Both branches set the background and the text color, because a recycled holder would
            // otherwise keep the previous row's look.
            if (item.isSelected()) {
                itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(),
                        R.drawable.bg_product_currency_background_active, null));
                textView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.white, null));
            } else {
                itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(),
                        R.drawable.bg_product_currency_background_inactive, null));
                textView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.violetDark1, null));
            }
        }
    }

    /**
     * Interface used for the widget Listener
     */
    public interface OnItemCurrencyClickItem {
        /**
         * Receives the item whose row was tapped, including its selection state as of the last
         * bind.
         */
        void onItemCurrencyClickItem(CurrencyAdapterItem item);
    }
}
