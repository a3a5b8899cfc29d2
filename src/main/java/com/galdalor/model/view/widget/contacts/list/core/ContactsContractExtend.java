package com.galdalor.model.view.widget.contacts.list.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.ContactListener;
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.widget.contacts.core.ContactsWidget;
import com.galdalor.android.widget.contacts.core.contract.ContactsContract;
import com.galdalor.model.client.payment.domen.PaymentItem;

import java.util.Map;

/**
 * Interface for Contacts Contract.
 * <p>
 * This interface extends ContactsContract and extends type to otb ContactsContractExtend
 */
public interface ContactsContractExtend extends ContactsContract {

    /**
     * Payment navigation added on top of the inherited ContactsContract. Unlike the contact
     * methods such as onContactSelected, the parameter has no nullability annotation, so
     * implementations must handle a null item themselves.
     */
    void openPaymentDetails(PaymentItem paymentItem);

    /**
     * Fired on edit button.
     *
     * @param contact the current contact
     */
    void onEdit(Contact contact);

    /**
     * Fired on delete button.
     *
     * @param contact the current contact
     */
    void onDelete(Contact contact);

    /**
     * Fired on pay button.
     *
     * @param contact the current contact
     */
    void onPay(Contact contact);

    /**
     * Shows create contact view.
     */
    void showCreateContact();

    /**
     * Called when the user clicks on a contact. Shows contact details view.
     *
     * @param item the clicked contact
     */
    void onContactSelected(@NonNull Contact item);

    /**
     * Shows edit contact view for selected contact.
     *
     * @param item selected contact
     */
    void showEditContact(@NonNull Contact item);

    /**
     * Updates a contact.
     *
     * @param contact          currently edited / created contact
     * @param crudContactListener update contact listener
     */
    void updateContact(@NonNull Contact contact, @NonNull CrudContactListener crudContactListener);

    /**
     * Creates a contact.
     *
     * @param contact          currently edited / created contact
     * @param crudContactListener create contact listener
     */

    void createContact(@NonNull Contact contact, @NonNull CrudContactListener crudContactListener);

    /**
     * Deletes a contact.
     *
     * @param contact        currently edited / created contact
     * @param deleteListener delete contact listener
     */
    void deleteContact(@NonNull Contact contact, @Nullable CrudContactListener deleteListener);

    /**
     * Get contacts.
     *
     * @param page     current page
     * @param size     page size
     * @param listener contact listener
     */
    void getContacts(int page, int size, ContactsListener listener);

    /**
     * Get contacts with filter.
     *
     * @param filters  filter map
     * @param listener contact listener
     */
    void getContacts(Map<String, String> filters, ContactsListener listener);

    /**
     * Get contact by contact id.
     *
     * @param internalId contact id
     * @param listener   contact listener
     */
    void getContactById(String internalId, ContactListener listener);

    /**
     * Searches for a contact with the provided string.
     *
     * @param searchPhrase     search phrase
     * @param contactsListener search listener
     */
    void searchContacts(@NonNull String searchPhrase,
                        @NonNull ContactsListener contactsListener);

    /**
     * Gets number of results by page.
     *
     * @return number of results by page
     */
    int getSize();

    /**
     * Gets search delay. This is a performance feature for not making a service call every time the
     * phrase is changed.
     *
     * @return search delay
     */
    long getSearchDelay();

    /**
     * Gets the current {@link ContactsWidget.Mode} the widget is being rendered with.
     *
     * @return the widget's {@link ContactsWidget.Mode}
     */
    ContactsWidget.Mode getMode();

    /**
     * A separate entry point from onEdit and showEditContact, all taking the edited contact.
     * Unlike showEditContact, the parameter is not marked NonNull, so the contract does not
     * exclude a null contact.
     */
    void onEditContact(Contact contact);
}
