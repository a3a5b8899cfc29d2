/*
 * Holds a contact's id on top of the fields BaseContact keeps, and makes the whole contact
 * Parcelable by writing the base fields first and the id last. The setters write straight into the
 * inherited fields, so a contact is filled in place after construction. Equality and hash code
 * extend the base ones with the id, so two contacts with identical details but different ids are
 * unequal.
 */
package com.galdalor.android.client.contacts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A contact as the deprecated contact calls send and receive it (Gson: field names are the JSON keys).
 */
public class Contact extends BaseContact {

    @Nullable
    private String id;

    /**
     * Starts with a new, empty, mutable account list, so accounts is already set before
     * setAccounts is ever called.
     */
    public Contact() {
        super(new ArrayList<>());
    }

    public Contact(@NonNull List<AccountInfo> accounts) {
        super(accounts);
    }

    /**
     * Reads in the same order that writeToParcel writes: the base fields through super, then the
     * id. Changing one order without the other misreads the fields.
     */
    protected Contact(Parcel in) {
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

    /**
     * Android rebuilds a Contact from a parcel through this; a subclass needs its own CREATOR to
     * come back as its own type.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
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

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * contact.
     */
    public void setAccounts(@NonNull List<AccountInfo> accounts) {
        this.accounts = accounts;
    }

    public void setActiveStatus(@Nullable ActiveContactStatus activeStatus) {
        this.activeStatus = activeStatus;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The base comparison runs first, and only when it holds is o cast and the ids compared;
        // two null ids count as equal.
        return super.equals(o) && Objects.equals(id, ((Contact) o).id);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the id, so contacts that are equal under equals also hash
        // alike.
        return Objects.hash(super.hashCode(), id);
    }
}
