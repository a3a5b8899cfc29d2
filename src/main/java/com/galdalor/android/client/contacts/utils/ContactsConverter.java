/*
 * Builds RecipientModel lists from contact DTOs, one model per input item and in input order. Each
 * model gets the item's name and id, an account number from the first account only, the identifier
 * parsed as an int type id, the object type "Contact", and the whole item serialized by Gson as
 * its raw string. Both conversion methods follow this pattern and differ only in the input type
 * and in how the account number is chosen.
 */
package com.galdalor.android.client.contacts.utils;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.dto.ContactItem;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to convert {@link Contact} to {@link RecipientModel} .
 */
@SuppressWarnings("WeakerAccess")
public class ContactsConverter {

    private ContactsConverter() {
    }

    /**
     * An empty input list yields an empty result. A null list throws NullPointerException when the
     * loop starts.
     */
    public static List<RecipientModel> convertContactItemsToRecipients(final List<ContactItem> contactItems, final String identifier) {
        List<RecipientModel> models = new ArrayList<>();
        Gson gson = new Gson();
        for (ContactItem item : contactItems) {
            final RecipientModel recipientModel = new RecipientModel();

            recipientModel.setAccountName(item.getName());
            recipientModel.setId(item.getId());
            if (!item.getAccounts().isEmpty()) {
                // Prefers the first account's IBAN and falls back to its plain account number only
                // when the IBAN is null. For example, an IBAN of null and a number of "123" give
                // "123". With no accounts the account number stays unset.
                if (item.getAccounts().get(0).getIBAN() != null) {
                    recipientModel.setAccountNumber(item.getAccounts().get(0).getIBAN());
                } else {
                    recipientModel.setAccountNumber(item.getAccounts().get(0).getAccountNumber());
                }
            }
            // The identifier is parsed again for every item. A non-numeric string throws
            // NumberFormatException, but only for a non-empty list, because an empty list never
            // reaches this line.
            recipientModel.setTypeIdentifier(Integer.parseInt(identifier));
            recipientModel.setObjectType("Contact");
            // The raw string keeps the full item as JSON, so fields not copied above are still
            // available from the recipient.
            String json = gson.toJson(item);
            recipientModel.setRawString(json);
            models.add(recipientModel);
        }
        return models;
    }

    /**
     * Converts a list of {@link Contact} to {@link RecipientModel}.
     *
     * @param contactList The {@link Contact} list.
     * @return The converted recipients list.
     */
    @Deprecated
    public static List<RecipientModel> convertContactsToRecipients(final List<Contact> contactList, final String identifier) {
        List<RecipientModel> models = new ArrayList<>();
        Gson gson = new Gson();
        for (Contact contact : contactList) {
            final RecipientModel recipientModel = new RecipientModel();
            recipientModel.setAccountName(contact.getName());
            recipientModel.setId(contact.getId());
            // Takes the IBAN of the first account only, with no account-number fallback. With no
            // accounts the account number is left unset.
            if (!contact.getAccounts().isEmpty()) {
                recipientModel.setAccountNumber(contact.getAccounts().get(0).getIBAN());
            }
            recipientModel.setTypeIdentifier(Integer.parseInt(identifier));
            recipientModel.setObjectType("Contact");
            String json = gson.toJson(contact);
            recipientModel.setRawString(json);
            models.add(recipientModel);
        }
        return models;
    }
}
