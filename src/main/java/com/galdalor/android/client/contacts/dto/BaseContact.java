/*
 * Base for contact types: it holds a contact's name, alias, category, contact person, phone,
 * e-mail and postal address fields, a list of AccountInfo entries and an optional
 * ActiveContactStatus, on top of Additions. Parcel support is split between the constructor and
 * writeToParcel, which must stay in step: inherited data first, then thirteen strings, then the
 * typed account list, then the status as its enum name.
 */
package com.galdalor.android.client.contacts.dto;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.List;
import java.util.Objects;

abstract class BaseContact extends Additions {

    @Nullable
    String alias;

    @Nullable
    protected String category;

    @Nullable
    protected String contactPerson;

    @Nullable
    protected String phoneNumber;

    @Nullable
    protected String emailId;

    @Nullable
    protected String addressLine1;

    @Nullable
    protected String addressLine2;

    @Nullable
    protected String streetName;

    @Nullable
    protected String town;

    @Nullable
    protected String postCode;

    @Nullable
    protected String countrySubDivision;

    @Nullable
    protected String country;

    /**
     * getAccounts returns this list itself, not a copy, so any change made through it affects this
     * contact.
     */
    @NonNull
    protected List<AccountInfo> accounts;

    @Nullable
    protected ActiveContactStatus activeStatus;

    @Nullable
    protected String name;

    public BaseContact() {
    }

    /**
     * Stores the given list by reference rather than copying it.
     */
    public BaseContact(@NonNull List<AccountInfo> accounts) {
        this.accounts = accounts;
    }

    /**
     * Subclass Parcel constructors must call this before reading their own fields, since it
     * consumes the Additions data and this class's fields. The account list is rebuilt with
     * AccountInfo.CREATOR, one AccountInfo for each written entry.
     */
    public BaseContact(Parcel in) {
        super(in);
        name = in.readString();
        alias = in.readString();
        category = in.readString();
        contactPerson = in.readString();
        phoneNumber = in.readString();
        emailId = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        streetName = in.readString();
        town = in.readString();
        postCode = in.readString();
        countrySubDivision = in.readString();
        country = in.readString();
        accounts = in.createTypedArrayList(AccountInfo.CREATOR);
        // The status travels as its constant name: null stays null, and any other string goes
        // through valueOf, which throws IllegalArgumentException for a name that matches no
        // constant.
        final String activeStatusName = in.readString();
        activeStatus = activeStatusName == null ? null : ActiveContactStatus.valueOf(activeStatusName);
    }

    /**
     * Subclasses overriding this should call it first and append their own fields after it,
     * mirroring their Parcel constructor; writeTypedList writes each account through
     * AccountInfo.writeToParcel.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(category);
        dest.writeString(contactPerson);
        dest.writeString(phoneNumber);
        dest.writeString(emailId);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(streetName);
        dest.writeString(town);
        dest.writeString(postCode);
        dest.writeString(countrySubDivision);
        dest.writeString(country);
        dest.writeTypedList(accounts);
        dest.writeString(activeStatus == null ? null : activeStatus.name());
    }

    @NonNull
    public List<AccountInfo> getAccounts() {
        return accounts;
    }

    @Nullable
    public ActiveContactStatus getActiveStatus() {
        return activeStatus;
    }

    @Nullable
    public String getAddressLine1() {
        return addressLine1;
    }

    @Nullable
    public String getAddressLine2() {
        return addressLine2;
    }

    @Nullable
    public String getAlias() {
        return alias;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getContactPerson() {
        return contactPerson;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @Nullable
    public String getCountrySubDivision() {
        return countrySubDivision;
    }

    @Nullable
    public String getEmailId() {
        return emailId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getPostCode() {
        return postCode;
    }

    @Nullable
    public String getStreetName() {
        return streetName;
    }

    @Nullable
    public String getTown() {
        return town;
    }

    /**
     * Uses getClass, so contacts are equal only when both belong to the same concrete subclass.
     * accounts is compared with List.equals, which depends on order: the same two accounts in
     * swapped order make contacts unequal. activeStatus uses == because enum constants are unique.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o)) {
            return false;
        }
        BaseContact that = (BaseContact) o;
        return Objects.equals(name, that.name)
            && Objects.equals(alias, that.alias)
            && Objects.equals(category, that.category)
            && Objects.equals(contactPerson, that.contactPerson)
            && Objects.equals(phoneNumber, that.phoneNumber)
            && Objects.equals(emailId, that.emailId)
            && Objects.equals(addressLine1, that.addressLine1)
            && Objects.equals(addressLine2, that.addressLine2)
            && Objects.equals(streetName, that.streetName)
            && Objects.equals(town, that.town)
            && Objects.equals(postCode, that.postCode)
            && Objects.equals(countrySubDivision, that.countrySubDivision)
            && Objects.equals(country, that.country)
            && Objects.equals(accounts, that.accounts)
            && activeStatus == that.activeStatus;
    }

    /**
     * Combines the inherited hash with the same fields that equals checks; the list hash depends
     * on account order, as List.equals does.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, alias, category, contactPerson, phoneNumber, emailId, addressLine1,
            addressLine2, streetName, town, postCode, countrySubDivision, country, accounts, activeStatus);
    }
}
