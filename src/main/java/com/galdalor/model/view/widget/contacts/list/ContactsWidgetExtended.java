/*
 * Acts as the presenter for the contacts list. It turns actions from the view (select, edit,
 * delete, pay, open payment details) into published events or contacts-client calls, and sends
 * results back through getView(). Each contact is turned into JSON with FormatterJSON and
 * published as a navigation event tagged with the renderable's id. While resumed, an inner
 * receiver listens for the contact-edited event. It stores the decoded contact in a shared field
 * and then loads countries, and onEditContact later copies that stored contact's id. resume()
 * unregisters the receiver before registering it, and pause() unregisters it again.
 */
package com.galdalor.model.view.widget.contacts.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.utils.ContactsConverter;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.contacts.core.ContactsWidget;
import com.galdalor.model.R;
import com.galdalor.model.client.contacts.ContactSaveResultListener;
import com.galdalor.model.client.contacts.ContactsClientExtended;
import com.galdalor.model.client.internalpayment.country.CountryClient;
import com.galdalor.model.client.internalpayment.country.CountryListener;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.contacts.list.core.ContactsContractExtend;
import com.galdalor.model.view.widget.contacts.list.core.ContactsViewExtend;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsWidgetExtended extends ContactsWidget<ContactsViewExtend> implements ContactsContractExtend {
    static final String TAG = ContactsWidgetExtended.class.getSimpleName();
    /**
     * Kept in a field so the same instance is passed to both registerObserver and
     * unregisterObserver.
     */
    private final ContactEditParamsReceiver contactEditParamsReceiver = new ContactEditParamsReceiver();
    private final CountryClient countryClient = Backbase.getInstance().getClient(CountryClient.class);
    private final ContactsClientExtended contactsClient = Backbase.getInstance().getClient(ContactsClientExtended.class);
    /**
     * Replaced with a new list on every country load rather than modified in place; a failed load
     * resets it to empty.
     */
    List<Country> countryListData = new ArrayList<>();
    private final Gson gson = new Gson();
    /**
     * The contact last decoded from the contact-edited event, null until one arrives;
     * onEditContact copies its id onto the contact being saved.
     */
    private Contact contact;

    public ContactsWidgetExtended(Context context) {
        super(context);
    }

    /**
     * Called after a successful save with the edited contact; any failure while formatting or
     * publishing is only logged, so the save itself still stands.
     */
    final void editContact(Contact contact) {
        try {
            FormatterJSON formatter = new FormatterJSON(contact);
            JSONObject jsonObject = formatter.formatterJSONObject();
            EventHelper.publish("bb.event.contacts.list.refresh.edit.contact", jsonObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Runs only from the dialog's positive button. On success the view's refreshList clears any
     * search and reloads the list; on failure an error dialog is built from the response.
     */
    private void deleteContactConfirmed(Contact contact, DialogInterface dialog, int which) {
        deleteContact(contact, new CrudContactListener() {
            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(String inBody) {
                getView().refreshList();
            }
        });
    }

    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.event.contacts.open.contact-edited", contactEditParamsReceiver);
    }

    /**
     * Does nothing when no renderable is attached. The event goes through Gson to a JSON string
     * and then into a JSONObject, so a bad conversion ends as a logged JSONException and no event.
     */
    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                EventHelper.publish("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(contactEditParamsReceiver);
    }

    /**
     * on contact selected to see contact details
     *
     * @param contact {@link Contact} selected from list
     */
    @Override
    public void onContactSelected(@NonNull Contact contact) {
        // The base class handles the selection first; the details navigation event is published
        // afterwards, and formatting errors are logged by message only.
        super.onContactSelected(contact);

        try {
            FormatterJSON formatter = new FormatterJSON(contact);

            JSONObject jsonObject = formatter.formatterJSONObject();
            EventHelper.publishNavigationEvent("bb.event.contacts.open.contact-details", renderable.getId(),
                    jsonObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onDelete(Contact contact) {
        // Nothing is deleted until the user confirms; the negative button has no listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.contact_delete_alert_title))
                .setMessage(context.getString(R.string.contact_delete_alert_message))
                .setPositiveButton(context.getString(R.string.contact_delete_alert_btn_yes), (dialogInterface, i) -> deleteContactConfirmed(
                        contact, dialogInterface, i))
                .setNegativeButton(context.getString(R.string.contact_delete_alert_btn_no), null)
                .show();
    }

    @Override
    public void onEdit(Contact contact) {
        try {
            FormatterJSON formatter = new FormatterJSON(contact);
            JSONObject jsonObject = formatter.formatterJSONObject();
            // Publishes under the same event name the inner receiver subscribes to in
            // registerObserver.
            EventHelper.publishNavigationEvent("bb.event.contacts.open.contact-edited", renderable.getId(),
                    jsonObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onEditContact(Contact contact) {
        // A null contact is ignored without any message to the user.
        if (contact == null) {
            return;
        }

        try {
            if (this.contact != null) {
                // Gives the saved contact the id of the one opened for editing; if no
                // contact-edited event was received, the id it already has is kept.
                contact.setId(this.contact.getId());
            }
            // Active status is cleared on the contact before it is sent.
            contact.setActiveStatus(null);

            contactsClient.saveContact(contact, false, new ContactSaveResultListener() {
                @Override
                public void onError(String error) {
                    Response response = new Response();
                    response.setErrorMessage(error);
                    AlertDialogError.showErrorDialog(context, response);
                }

                @Override
                public void onSuccess(String inBody) {
                    // An empty response body counts as nothing to do: no form-finish, refresh or
                    // edit event is published.
                    if (!TextUtils.isEmpty(inBody)) {
                        try {
                            // Order matters to listeners: the shared form is finished first, then
                            // the list is refreshed, then the edited contact is published.
                            EventHelper.publish("bb.event.shared.form.finish");
                            EventHelper.publish("bb.event.contacts.list.refresh");
                            editContact(contact);
                        } catch (Exception e) {
                            BBLogger.error(TAG, e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void onPay(Contact contact) {
        try {
            final ArrayList<Contact> contacts = new ArrayList<>();
            contacts.add(contact);

            // The converter takes a list, so the single contact is wrapped in one. Only the first
            // recipient it returns is published, and an empty result publishes nothing.
            List<RecipientModel> recipientModelList = ContactsConverter.convertContactsToRecipients(contacts, "0");

            if (!recipientModelList.isEmpty()) {
                FormatterJSON formatter = new FormatterJSON(recipientModelList.get(0));
                JSONObject jsonObject = formatter.formatterJSONObject();
                EventHelper.publishNavigationEvent("bb.action.select.recipient.selected-recipient-result",
                        renderable.getId(), jsonObject);
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void openPaymentDetails(PaymentItem payment) {
        try {
            final NavigationPaymentDetails navigationDetails = new NavigationPaymentDetails(payment, 0);
            final JSONObject jsonObject = new JSONObject(gson.toJson(navigationDetails));
            EventHelper.publishNavigationEvent("bb.event.contacts.payment.details.open", renderable.getId(),
                    jsonObject);
        } catch (JSONException e) {
            BBLogger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Unregistering first means a resume without a matching pause still leaves a single
        // registration of the receiver.
        unregisterObserver();

        super.resume();

        registerObserver();

        // Loaded and resumed events are sent only after the observer is registered, so a reply to
        // them can reach the receiver.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    /**
     * Handles the contact-edited event. A non-empty payload is decoded into the shared contact
     * field and pushed to the view. Countries are loaded even when the payload is empty, and any
     * exception is logged.
     */
    public final class ContactEditParamsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String pubSubData = NavigationUtil.getPubSubData(intent);

                    if (!TextUtils.isEmpty(pubSubData)) {
                        contact = gson.fromJson(pubSubData, Contact.class);
                        getView().updateViewWithContactItem(contact);
                    }

                    loadCountries();
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }

        /**
         * On error the list is reset to empty but the view is not told, so it keeps the countries
         * it had. On success a copy of the result is stored and passed to the view.
         */
        private void loadCountries() {
            countryClient.getCountryList(new CountryListener() {
                @Override
                public void onError(Response response) {
                    countryListData = new ArrayList<>();
                }

                @Override
                public void onSuccess(List<Country> countries) {
                    countryListData = new ArrayList<>(countries);
                    getView().setCountryList(countryListData);
                }
            });
        }
    }
}
