/*
 * Turns a flat list of recipient models into RecyclerView rows: product rows under one account
 * header, and contact rows grouped under first-letter headers, plus the data a sticky-header
 * decoration needs. Callers feed recipients through setItems, addItems or clear, and each of these
 * rebuilds adapterItems from recipientsList and then notifies a full data change. getItemViewType
 * maps each item's class to an enum ordinal. onCreateViewHolder, onBindViewHolder and the
 * StickyHeaderInterface methods all branch on that same value, so they must stay in step.
 */
package com.galdalor.model.view.widget.selectrecipient.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.util.CategorizableAdapterItem;
import com.galdalor.model.view.custom.decorater.StickyHeaderInterface;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.contacts.list.adapter.ContactAdapterItem;
import com.galdalor.model.view.widget.contacts.list.adapter.ContactListAdapter;
import com.galdalor.model.view.widget.contacts.list.adapter.ContactViewHolder;
import com.galdalor.model.view.widget.products.list.adapter.BaseProductAdapterItem;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapter;
import com.galdalor.model.view.widget.products.list.adapter.holder.ProductSummaryItemViewHolder;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class CombinedRecipientsListAdapter extends RecyclerView.Adapter implements StickyHeaderInterface {

    /**
     * The ordinals of these constants are the view type integers, and any row that is neither a
     * product nor a contact item counts as HEADER.
     */
    public enum ListItemType {PRODUCT, CONTACT, HEADER}

    private static final String TAG = CombinedRecipientsListAdapter.class.getSimpleName();

    private final Gson gson;

    /**
     * These are the rows actually displayed, derived from recipientsList and rebuilt from scratch
     * on every change; positions passed by RecyclerView index into this list.
     */
    private final List<CategorizableAdapterItem> adapterItems = new ArrayList<>();

    @Nullable
    private final ProductSummaryAdapter.OnItemSelectListener onProductSelectedListener;

    @Nullable
    private final ContactListAdapter.OnItemSelectListener onContactSelectedListener;

    /**
     * This stays null until setDisabledProductId is called, and while it is null showAsDisabled is
     * never called.
     */
    private String disabledProductId;

    /**
     * Source recipients in input order; setItems replaces this reference with the caller's list,
     * so later addItems or clear calls change that list too.
     */
    private List<RecipientModel> recipientsList = new ArrayList<>();

    @Nullable
    private String highlightContentInItems;

    private final Context context;

    public CombinedRecipientsListAdapter(@NonNull final Context context,
                                         @Nullable final ContactListAdapter.OnItemSelectListener onContactSelectedListener,
                                         @Nullable final ProductSummaryAdapter.OnItemSelectListener onProductSelectedListener) {
        this.context = context;
        this.gson = new Gson();
        this.onContactSelectedListener = onContactSelectedListener;
        this.onProductSelectedListener = onProductSelectedListener;
    }

    private void appendRecipients(@NonNull final List<RecipientModel> recipients) {
        recipientsList.addAll(recipients);
    }

    private void bindContactHeaderHolder(@NonNull final ContactsHeaderHolder viewHolder, final int position) {
        viewHolder.bind(adapterItems.get(position));
    }

    private void bindContactViewHolder(@NonNull final ContactViewHolder viewHolder, final int position) {
        viewHolder.bind((ContactAdapterItem) adapterItems.get(position), onContactSelectedListener, highlightContentInItems);
    }

    private void bindProductViewHolder(@NonNull final ProductSummaryItemViewHolder viewHolder, final int position) {
        final BaseProductAdapterItem adapterItem = (BaseProductAdapterItem) adapterItems.get(position);
        viewHolder.bind(adapterItem, onProductSelectedListener, highlightContentInItems);

        // When both a product and a disabled id are present, showAsDisabled gets true for the
        // product whose id matches and false for every other product.
        if (adapterItem.getProduct() != null && disabledProductId != null) {
            viewHolder.showAsDisabled(disabledProductId.equals(adapterItem.getProduct().getId()));
        }

    }

    /**
     * Rebuilds rows in recipient order. One account header goes before the first product only, and
     * a letter header goes in whenever a named contact's upper-cased first letter differs from the
     * previous named contact's. Example: products P1, P2 then contacts anna, Alex, bob give
     * account header, P1, P2, A, anna, Alex, B, bob; unsorted names Ann, Bob, Al give A, Ann, B,
     * Bob, A, Al.
     */
    private void updateAdapterItemsList() {
        this.adapterItems.clear();
        boolean headerAdded = false;
        String lastHeader = "";
        for (final RecipientModel model : recipientsList) {
            if (RecipientHelper.isProduct(model)) { // To check if added entity is a Product
                if (!headerAdded) {
                    adapterItems.add(
                            new ContactsHeaderAdapterItem(context.getString(R.string.selector_widget_my_account).toUpperCase())
                    );
                    headerAdded = true;
                }
                adapterItems.add(new BaseProductAdapterItem(ProductConverter.convertJsonToProduct(model.getRawString())));
            } else if (RecipientHelper.isContact(model)) { // To check if added entity is a Contact
                final Contact contact = gson.fromJson(model.getRawString(), Contact.class);
                if (TextUtils.isEmpty(contact.getName())) {
                    /* A contact without a name is added without a section header */
                    adapterItems.add(new ContactAdapterItem(contact));
                } else {
                    /* We show contacts with first letter as section header in the list, we need to make sure that we add
                     this header only when it does not already exists with the same name just before it in the list*/
                    String currentHeader = contact.getName().substring(0, 1).toUpperCase();
                    // lastHeader starts empty and changes only here, so nameless contacts and
                    // products in between never cause a repeated letter header.
                    if (lastHeader.equals("") || !lastHeader.equals(currentHeader)) {
                        lastHeader = contact.getName().substring(0, 1).toUpperCase();
                        adapterItems.add(new ContactsHeaderAdapterItem(lastHeader));
                    }
                    adapterItems.add(new ContactAdapterItem(contact));
                }
            } else { // Log if incorrect recipient type was provided (NOT PRODUCT or CONTACT)
                BBLogger.error(TAG, "Unhandled entity type!");
            }
        }
    }

    /**
     * This appends to the existing recipients and regroups all of them, so a batch starting with
     * Ann after an earlier Amy adds no second A header.
     */
    public void addItems(@NonNull final List<RecipientModel> recipients) {
        appendRecipients(recipients);
        updateAdapterItemsList();
        notifyDataSetChanged();
    }

    /**
     * Fills the floating header for the position chosen by getHeaderPositionForItem: an account
     * title for a product row, the generic contact title for a contact row, or the header item's
     * own category text. If the view has no textHeaderData, the header is left untouched.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        final TextView textView = header.findViewById(R.id.textHeaderData);
        if (textView != null) {
            if (getItemViewType(headerPosition) == ListItemType.PRODUCT.ordinal()) { // For Header of Product item
                textView.setText(context.getResources().getString(R.string.selector_widget_my_account).toUpperCase());
            } else if (getItemViewType(headerPosition) == ListItemType.CONTACT.ordinal()) { // For Header of Contact item
                textView.setText(R.string.selector_widget_contact);
            } else if (getItemViewType(headerPosition) == ListItemType.HEADER.ordinal()) {
                textView.setText((String) adapterItems.get(headerPosition).getCategory());
            }
        }
    }

    public void clear() {
        recipientsList.clear();
        updateAdapterItemsList();
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.product_list_header;
    }

    /**
     * Walks back from itemPosition to the nearest header row and returns 0 when none is found.
     * Example: for rows header, product, product, header, contact, item 4 gives 3. A nameless
     * contact at 0 with no header above gives 0, which bindHeaderData then labels with the contact
     * title.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = itemPosition;
        do {
            if (this.isHeader(headerPosition)) {
                break;
            }
            headerPosition--;
        } while (headerPosition >= 0);
        // Falls back to the first position when no header precedes the item
        return Math.max(headerPosition, 0);
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (adapterItems.get(position) instanceof BaseProductAdapterItem)
            return ListItemType.PRODUCT.ordinal();
        else if (adapterItems.get(position) instanceof ContactAdapterItem)
            return ListItemType.CONTACT.ordinal();
        else
            return ListItemType.HEADER.ordinal();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it appear only after the
     * next setItems, addItems or clear rebuilds the rows.
     */
    public List<RecipientModel> getRecipientsList() {
        return recipientsList;
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == ListItemType.HEADER.ordinal();
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder class that matches this same
     * view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ListItemType.PRODUCT.ordinal())  // For Product item
            bindProductViewHolder((ProductSummaryItemViewHolder) holder, position);
        else if (getItemViewType(position) == ListItemType.CONTACT.ordinal()) // For Contact item
            bindContactViewHolder((ContactViewHolder) holder, position);
        else  // For Header item
            bindContactHeaderHolder((ContactsHeaderHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (ListItemType.PRODUCT.ordinal() == viewType) {
            View v0 = inflater.inflate(R.layout.product_summary_product_for_payments, parent, false);
            return new ProductSummaryItemViewHolder(v0);
        } else if (ListItemType.CONTACT.ordinal() == viewType) {
            View v1 = inflater.inflate(R.layout.contacts_list_item, parent, false);
            return new ContactViewHolder(v1, false, true);
        } else {
            // Header rows inflate product_list_header, the same layout getHeaderLayout gives the
            // sticky header, so ContactsHeaderHolder and bindHeaderData both look up
            // textHeaderData in it.
            View v2 = inflater.inflate(R.layout.product_list_header, parent, false);
            return new ContactsHeaderHolder(v2);
        }
    }

    public void setDisabledProductId(@NonNull final String disabledProductId) {
        this.disabledProductId = disabledProductId;
        notifyDataSetChanged();
    }

    /**
     * A null argument empties the current list instead of replacing it; either way the rows are
     * rebuilt and fully refreshed.
     */
    public void setItems(@Nullable final List<RecipientModel> entities) {
        if (entities != null) {
            this.recipientsList = entities;
        } else {
            recipientsList.clear();
        }
        updateAdapterItemsList();
        notifyDataSetChanged();
    }
}
