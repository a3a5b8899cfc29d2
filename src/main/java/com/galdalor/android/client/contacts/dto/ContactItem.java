/*
 * Gives contacts from the v2 calls their own type, while reusing Contact's fields, parcel layout,
 * setters and equality unchanged.
 */
package com.galdalor.android.client.contacts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A contact as the contact-manager v2 calls return it: the same fields as {@link Contact}.
 */
public class ContactItem extends Contact {

    public ContactItem() {
        super();
    }

    public ContactItem(@NonNull List<AccountInfo> accounts) {
        super(accounts);
    }

    /**
     * Reads nothing of its own, so the parcel layout is exactly Contact's.
     */
    protected ContactItem(Parcel in) {
        super(in);
    }

    /**
     * Without this, unparcelling would use the inherited Contact CREATOR and rebuild a plain
     * Contact.
     */
    public static final Parcelable.Creator<ContactItem> CREATOR = new Parcelable.Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            return new ContactItem(in);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };
}
