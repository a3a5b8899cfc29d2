package com.galdalor.model.view.widget.contacts.list.core;

import androidx.annotation.NonNull;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.widget.contacts.core.contract.ContactsView;
import com.galdalor.model.client.internalpayment.country.domain.Country;

import java.util.List;

/**
 * Interface for Contacts View.
 * <p>
 * This interface is extending provided ContactsView {@link ContactsView}
 * with specified type ContactsContractExtend
 */
public interface ContactsViewExtend extends ContactsView<ContactsContractExtend> {

    /**
     * Shows search view.
     */
    void showSearchView();

    /**
     * Hides search view.
     */
    void hideSearchView();

    /**
     * Updates the list with new query string.
     *
     * @param query new query string
     */
    void searchQueryChanged(@NonNull String query);

    /**
     * Updates view with new contact.
     *
     * @param contact contact to be updated
     */
    void updateViewWithContactItem(@NonNull Contact contact);

    /**
     * Sets the list of countries.
     *
     * @param countries the countries.
     */
    void setCountryList(List<Country> countries);

    /**
     * Refresh Contact List.
     */
    void refreshList();
}
