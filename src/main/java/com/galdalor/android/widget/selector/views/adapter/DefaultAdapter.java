/*
 * Supplies the stock layouts and holders for the base adapter. Each inflate hook wraps its own
 * layout in a holder class, and the matching display hook casts the holder back to that class
 * before initialising it. The casts depend on the base class pairing the inflate and display hooks
 * by ItemType, so changing only one side would throw a ClassCastException at bind time.
 */
package com.galdalor.android.widget.selector.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.selector.R;
import com.galdalor.android.widget.selector.views.adapter.holders.ContactViewHolder;
import com.galdalor.android.widget.selector.views.adapter.holders.HeaderViewHolder;
import com.galdalor.android.widget.selector.views.adapter.holders.ProductTypeHolder;

public final class DefaultAdapter extends BaseAdapter {

    /**
     * Instantiates a new selector adapter.
     *
     * @param context the context
     * @param callback the item callback
     */
    public DefaultAdapter(Context context, Callback callback) {
        super(context, callback);
    }

    /**
     * Recipient holders get the adapter's callback, so their clicks and exclusion checks reach the
     * host.
     */
    @Override
    public void displayContactView(RecyclerView.ViewHolder holder, RecipientModel item) {
        ((ContactViewHolder) holder).init(item, getCallback());
    }

    @Override
    public void displayHeader(RecyclerView.ViewHolder holder, String header) {
        ((HeaderViewHolder) holder).init(header);
    }

    @Override
    public void displayProductView(RecyclerView.ViewHolder holder, RecipientModel item) {
        ((ProductTypeHolder) holder).init(item, getCallback());
    }

    @Override
    public RecyclerView.ViewHolder inflateContactLayout(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToRoot false leaves adding the row to RecyclerView, while the
        // parent's layout params still apply.
        return new ContactViewHolder(inflater.inflate(R.layout.wl_item_contact, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder inflateHeaderLayout(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.wl_item_header, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder inflateProductLayout(LayoutInflater inflater, ViewGroup parent) {
        return new ProductTypeHolder(inflater.inflate(R.layout.wl_product_item, parent, false));
    }
}
