package com.galdalor.android.client.contacts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A contact as the contact-manager v2 calls return it (Gson: field names are the JSON keys).
 */
public class ContactItem extends BaseContact {

    @Nullable
    private String id;

    public ContactItem() {
        super(new ArrayList<>());
    }

    public ContactItem(@NonNull List<AccountInfo> accounts) {
        super(accounts);
    }

    protected ContactItem(Parcel in) {
        super(in);
        id = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setContactPerson(@Nullable String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmailId(@Nullable String emailId) {
        this.emailId = emailId;
    }

    public void setAddressLine1(@Nullable String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(@Nullable String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setStreetName(@Nullable String streetName) {
        this.streetName = streetName;
    }

    public void setTown(@Nullable String town) {
        this.town = town;
    }

    public void setPostCode(@Nullable String postCode) {
        this.postCode = postCode;
    }

    public void setCountrySubDivision(@Nullable String countrySubDivision) {
        this.countrySubDivision = countrySubDivision;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    public void setAccounts(@NonNull List<AccountInfo> accounts) {
        this.accounts = accounts;
    }

    public void setActiveStatus(@Nullable ActiveContactStatus activeStatus) {
        this.activeStatus = activeStatus;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return super.equals(o) && Objects.equals(id, ((ContactItem) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id);
    }
}
