/*
 * Holds one row of the selector list: either a header text or a recipient model tagged as a
 * product or contact row. The ItemType value is the integer view type the RecyclerView adapter
 * reports, and fromId maps it back to choose a layout. Value equality over type, header and
 * recipient lets two separately built rows compare equal.
 */
package com.galdalor.android.widget.selector.views.adapter;

import com.galdalor.android.common.utils.dto.RecipientModel;

import java.util.Objects;

public final class AdapterItem {

    private final ItemType type;

    private String header;
    private RecipientModel recipientModel;

    /**
     * Header rows carry only text, and recipientModel stays null.
     */
    public AdapterItem(String header) {
        this.header = header;
        this.type = ItemType.HEADER;
    }

    /**
     * The header stays null here, so getHeader returns null for rows built this way.
     */
    public AdapterItem(RecipientModel recipientModel, ItemType type) {
        this.recipientModel = recipientModel;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdapterItem other = (AdapterItem) obj;
        return this.type == other.type
                && Objects.equals(this.header, other.header)
                && Objects.equals(this.recipientModel, other.recipientModel);
    }

    public String getHeader() {
        return header;
    }

    public RecipientModel getRecipientModel() {
        return recipientModel;
    }

    public ItemType getType() {
        return type;
    }

    public int getViewType() {
        return type.getViewType();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items share a hash code.
        return Objects.hash(type, header, recipientModel);
    }

    public boolean isHeader() {
        return type == AdapterItem.ItemType.HEADER;
    }

    public enum ItemType {
        PRODUCT_View(0),
        CONTACT_View(1),
        HEADER(2);

        final int value;

        ItemType(final int value) {
            this.value = value;
        }

        /**
         * Reverses getViewType: 0 and 1 give the two recipient types, and every other id,
         * including 2, gives HEADER.
         */
        public static ItemType fromId(int id) {
            switch (id) {
                case 0:
                    return PRODUCT_View;
                case 1:
                    return CONTACT_View;
                default:
                    return HEADER;
            }
        }

        public int getViewType() {
            return this.value;
        }
    }
}
