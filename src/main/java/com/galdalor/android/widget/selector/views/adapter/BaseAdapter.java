/*
 * Drives a RecyclerView from a flat list of AdapterItem rows and leaves layouts and binding to
 * subclasses through three inflate hooks and three display hooks. getItemViewType reports each
 * row's ItemType value, and onCreateViewHolder turns that value back into a type to choose an
 * inflate hook. onBindViewHolder picks the matching display hook for the row, so each inflate and
 * display pair must agree on the holder class. setItems replaces the list and addItems appends to
 * it, and both update contactsCount and notify the RecyclerView.
 */
package com.galdalor.android.widget.selector.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.selector.views.PagedAdapterInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView Adapter class for the ProductSelector.
 */

@SuppressWarnings({"unused"})
public abstract class BaseAdapter extends RecyclerView.Adapter implements PagedAdapterInterface {

    // Backing list for every position-based method; getItems returns this same list, so changes
    // made through it send no notifications.
    private final List<AdapterItem> items = new ArrayList<>();
    private final Context context;
    private final Callback callback;
    // Grows by the size of every list passed to addItems, whatever the row types, is set by
    // setItems and returns to 0 on clear.
    private int contactsCount;

    /**
     * Instantiates a new selector adapter.
     *
     * @param context the context
     * @param callback the item callback
     */
    public BaseAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void addItems(List items) {
        // Read before the add so the insert notice starts at the first new row: with 10 rows
        // present and 5 appended, positions 10 to 14 are reported as inserted.
        final int previousItemCount = getItemCount();
        final int itemsAdded = items.size();
        this.contactsCount += itemsAdded;
        this.items.addAll(items);
        notifyItemRangeInserted(previousItemCount, itemsAdded);
    }

    /**
     * Clear items.
     */
    public void clear() {
        items.clear();
        contactsCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Display View.
     */
    public abstract void displayContactView(RecyclerView.ViewHolder holder, RecipientModel item);

    /**
     * Display View.
     */
    public abstract void displayHeader(RecyclerView.ViewHolder holder, String header);

    /**
     * Display View.
     */
    public abstract void displayProductView(RecyclerView.ViewHolder holder, RecipientModel item);

    public Callback getCallback() {
        return callback;
    }

    /**
     * Gets the contacts count.
     *
     * @return the contacts count
     */
    public int getContactsCount() {
        return contactsCount;
    }

    /**
     * Gets the context.
     *
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public List<AdapterItem> getItems() {
        return items;
    }

    @Nullable
    public String getLatestHeader() {
        // Scans from the end so the header nearest the bottom wins; returns null when there is no
        // header row, including on an empty list.
        for (int i = items.size() - 1; i >= 0; i--) {
            final AdapterItem item = items.get(i);
            if (item.isHeader()) {
                return item.getHeader();
            }
        }
        return null;
    }

    /**
     * Gets the last View Type.
     *
     * @return the last View Type
     */
    public int getlastType() {
        // Expects at least one item; on an empty list get(-1) throws IndexOutOfBoundsException.
        return items.get(items.size() - 1).getViewType();
    }

    /**
     * Inflate contact view holder.
     *
     * @return the view holder
     */
    public abstract RecyclerView.ViewHolder inflateContactLayout(LayoutInflater inflater, ViewGroup parent);

    /**
     * Inflate header view holder.
     *
     * @return the view holder
     */
    public abstract RecyclerView.ViewHolder inflateHeaderLayout(LayoutInflater inflater, ViewGroup parent);

    /**
     * Inflate product view holder.
     *
     * @return the view holder
     */
    public abstract RecyclerView.ViewHolder inflateProductLayout(LayoutInflater inflater, ViewGroup parent);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdapterItem.ItemType type = items.get(position).getType();
        final AdapterItem item = items.get(position);

        // Each ItemType has a case: header rows pass their text, and the other rows pass their
        // recipient.
        switch (type) {
            case PRODUCT_View:
                displayProductView(holder, item.getRecipientModel());
                break;

            case CONTACT_View:
                displayContactView(holder, item.getRecipientModel());
                break;

            case HEADER:
                displayHeader(holder, item.getHeader());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // viewType comes from getItemViewType, so fromId restores the row's type; an unknown value
        // falls back to the header layout.
        final AdapterItem.ItemType type = AdapterItem.ItemType.fromId(viewType);

        switch (type) {
            case PRODUCT_View:
                return inflateProductLayout(inflater, parent);
            case CONTACT_View:
                return inflateContactLayout(inflater, parent);
            default:
                return inflateHeaderLayout(inflater, parent);
        }
    }

    @Override
    public void setItems(List items) {
        // Replaces rather than appends, so contactsCount is reset to the new list size and the
        // whole list is redrawn.
        this.items.clear();
        this.items.addAll(items);
        this.contactsCount = items.size();
        notifyDataSetChanged();
    }

    /**
     * Product Selector Adapter callback
     */
    public interface Callback {
        /**
         * Callback when a product or a contact is clicked
         *
         * @param recipientModel product
         */
        void onItemSelected(RecipientModel recipientModel);

        /**
         * Both recipient holders ask this on every bind; true dims the row with a scrim and makes
         * it non-clickable.
         */
        boolean isIdExcluded(String excludedId);
    }
}
