/*
 * Feeds a RecyclerView with contact rows grouped under letter headers and tells the sticky-header
 * base class where each section's header sits. updateWith and appendWith turn a sorted contact
 * list into a flat item list in which a header item comes before the first contact of each
 * category, then refresh the whole list. The row type for each position comes from the item's
 * header flag. Taps and menu actions on contact rows go to the supplied OnItemSelectListener.
 */
package com.galdalor.model.view.widget.contacts.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.R;
import com.galdalor.model.client.util.AdapterItemsCategorizer;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ContactListAdapter extends WidgetListWithStickyHeaderAdapter {

    private static final int CONTACT_ITEM = 1;
    private static final int HEADER_ITEM = 2;

    private OnItemSelectListener onItemSelectListener;
    /**
     * updateWith replaces this list and appendWith calls addAll on it. If appendWith runs before
     * any updateWith, the list given to the constructor must accept addAll.
     */
    private List<ContactAdapterItem> contactAdapterItems;

    public ContactListAdapter(@NonNull final List<ContactAdapterItem> contactAdapterItems, OnItemSelectListener contactsWidgetAdapterProvider) {
        this.contactAdapterItems = contactAdapterItems;
        this.onItemSelectListener = contactsWidgetAdapterProvider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Any view type other than HEADER_ITEM gets a contact row, so the header layout is used
        // only for header items.
        if (viewType != HEADER_ITEM) {
            return new ContactViewHolder(layoutInflater.inflate(R.layout.contacts_list_item, parent, false));
        } else {
            return new ContactViewHolderHeader(layoutInflater.inflate(R.layout.contact_list_header_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (contactAdapterItems.get(position).isHeader()) {
            return HEADER_ITEM;
        } else {
            return CONTACT_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the bind path. It matches the position's type because
        // onCreateViewHolder builds the holder from getItemViewType.
        if (holder instanceof ContactViewHolderHeader) {
            ((ContactViewHolderHeader) holder).bind(contactAdapterItems.get(position));
        } else {
            ((ContactViewHolder) holder).bind(contactAdapterItems.get(position), onItemSelectListener);
        }
        animateItemAppearance(holder, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return contactAdapterItems.size();
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return contactAdapterItems.get(itemPosition).isHeader();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backwards from itemPosition to the nearest header item. Example: for items [H(A),
        // Alice, Anna, H(B), Bob], position 2 gives 0 and position 4 gives 3. If no header lies at
        // or before the position, 0 is returned.
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.contact_list_header_item;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // The sticky header uses the same layout as header rows, so its title is found by the same
        // textDate id. If that view is missing, the header is left unchanged.
        TextView headerTextView = (TextView) header.findViewById(R.id.textDate);
        if (headerTextView != null) {
            headerTextView.setText(contactAdapterItems.get(headerPosition).getCategory());
        }
    }

    private List<ContactAdapterItem> transformSortedContactsToContactAdapterItems(@NonNull List<Contact> sortedContacts) {
        // Each contact is first wrapped without a header flag so AdapterItemsCategorizer can work
        // on adapter items.
        List<ContactAdapterItem> unSortedContacts = new ArrayList<>();
        for (int i = 0; i < sortedContacts.size(); i++) {
            Contact contact = sortedContacts.get(i);
            unSortedContacts.add(new ContactAdapterItem(contact));
        }

        List<ContactAdapterItem> categorizedAndSortedContactAdapterItems = new ArrayList<>(AdapterItemsCategorizer.categorizeSorted(unSortedContacts));
        List<ContactAdapterItem> categorizedAdapterItems = new ArrayList<>();
        // Starting from the empty string gives the first item a header unless its own category is
        // empty, as for a nameless contact. Example: categories A, A, B produce H(A), A1, A2,
        // H(B), B1. The comparison ignores case.
        String lastCategory = "";
        for (ContactAdapterItem contactAdapterItem : categorizedAndSortedContactAdapterItems) {
            if (!lastCategory.equalsIgnoreCase(contactAdapterItem.getCategory())) {
                // The header and the row are separate items that carry the same contact. The
                // header takes its title from that contact's category.
                categorizedAdapterItems.add(new ContactAdapterItem(contactAdapterItem.getContact(), true));
                lastCategory = contactAdapterItem.getCategory();
            }
            categorizedAdapterItems.add(new ContactAdapterItem(contactAdapterItem.getContact(), false));
        }
        return categorizedAdapterItems;
    }

    public void updateWith(@NonNull List<Contact> contacts) {
        // The new list replaces the old one entirely, and notifyDataSetChanged rebinds every
        // visible row.
        this.contactAdapterItems = transformSortedContactsToContactAdapterItems(contacts);
        notifyDataSetChanged();
    }

    public void appendWith(@NonNull List<Contact> contacts) {
        // Each batch is categorized on its own, starting again from an empty last category. Its
        // first contact therefore gets its own header row whenever its category is non-empty, even
        // if the list already ends in that category.
        List<ContactAdapterItem> contactAdapterItemListToAppend = transformSortedContactsToContactAdapterItems(contacts);
        this.contactAdapterItems.addAll(contactAdapterItemListToAppend);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for a tap on a contact row and for the pay, edit and delete entries of its
     * overflow menu.
     */
    public interface OnItemSelectListener {
        void onContactSelected(@Nullable Contact contact);

        void onPay(@Nullable Contact contact);

        void onEdit(@Nullable Contact contact);

        void onDelete(@Nullable Contact contact);
    }
}
