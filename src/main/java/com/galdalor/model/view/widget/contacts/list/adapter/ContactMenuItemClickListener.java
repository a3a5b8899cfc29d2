/*
 * Routes a chosen popup-menu entry, by its item id, to the listener of the row that opened the
 * menu, passing the contact captured when the menu was built.
 */
package com.galdalor.model.view.widget.contacts.list.adapter;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.R;

public final class ContactMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final Contact contact;
    /**
     * The listener is read from the holder at click time, so a listener bound after the menu
     * opened is the one called.
     */
    final ContactViewHolder holder;

    public ContactMenuItemClickListener(ContactViewHolder holder, Contact contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (holder.onItemSelectListener != null) {
            int id = item.getItemId();
            if (id == R.id.btnEdit) {
                holder.onItemSelectListener.onEdit(contact);
            } else if (id == R.id.btnPay) {
                holder.onItemSelectListener.onPay(contact);
            } else {
                // Any id other than edit or pay is treated as delete.
                holder.onItemSelectListener.onDelete(contact);
            }
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}
