/*
 * Connects a ContactsView to a ContactsClient and to the Backbase publish/subscribe bus, acting as
 * the view's data source and event router. start must run first, because it assigns the client and
 * builds the view that most other methods use. Paging goes through getContacts(from, size), which
 * resets a shared page counter. It then calls getContacts(params), which may serve the client's
 * cache once after a state restore; ContactsListenerImpl advances the counter on each non-empty
 * page. Create, update and delete calls forward to the client and then publish result events.
 * initDefaultEventMap sends incoming broadcasts to inner receivers that update the view, with
 * extra observers added per mode.
 */
package com.galdalor.android.widget.contacts.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.ContactListener;
import com.galdalor.android.client.contacts.ContactsClient;
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.common.utils.widget.BaseWidget;
import com.galdalor.android.common.utils.widget.EventObserver;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.widget.contacts.core.contract.ContactsContract;
import com.galdalor.android.widget.contacts.core.contract.ContactsView;
import com.galdalor.android.widget.contacts.core.dto.SearchValue;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsWidget<T extends ContactsView> extends BaseWidget<T> implements ContactsContract {

    /**
     * Tag used for every BBLogger error logged when a Contact or error response cannot be turned
     * into a JSONObject.
     */
    static final String TAG = ContactsWidget.class.getSimpleName();

    /**
     * Still registered in initDefaultEventMap, so a contact arriving under this name goes to
     * contactReceiver and updates the view.
     */
    @Deprecated
    public static final String EVENT_CONTACT_RECEIVED = "bb.event.contacts.contact-received";

    public static final String EVENT_CONTACT_CREATED = "bb.event.contacts.contact-created";

    public static final String EVENT_CONTACT_EDITED = "bb.event.contacts.contact-edited";

    public static final String EVENT_CONTACT_DELETE_SUCCEEDED = "bb.event.contacts.contact-deleted";

    public static final String EVENT_CONTACT_DELETE_FAILED = "bb.event.contacts.contact-deletion-failed";

    public static final String EVENT_CREATE_CONTACT = "bb.action.contacts.create-contact";

    public static final String EVENT_EDIT_CONTACT = "bb.action.contacts.edit-contact";

    public static final String EVENT_CONTACT_SELECTED = "bb.action.contacts.contact-selected";

    @Deprecated
    public static final String EVENT_DELETE_CONTACT = "bb.action.contacts.delete-contact";

    public static final String EVENT_SEARCH_BAR_OPEN = "bb.action.contacts.search.open";

    public static final String EVENT_SEARCH_BAR_CLOSE = "bb.action.contacts.search.close";

    public static final String EVENT_SEARCH_BAR_SET = "bb.action.contacts.search.set";

    /**
     * Action published when the contact query text is changed. Used for searching.
     *
     * @see SearchValue
     */
    public static final String EVENT_SEARCH_BAR_CHANGED = "bb.action.contacts.search.changed";

    /**
     * Read from the renderable's preferences by getSearchDelay.
     */
    public static final String KEY_DELAY = "delay";

    /**
     * Used both as the renderable preference read by getSize and as the page-size request
     * parameter.
     */
    public static final String KEY_SIZE = "size";

    /**
     * Request parameter that carries pageCount, not an item offset.
     */
    public static final String KEY_FROM = "from";

    public static final String KEY_QUERY = "query";

    public static final String KEY_MODE = "mode";

    /**
     * Returned by getSearchDelay when the delay preference is missing or empty.
     */
    private static final long DEFAULT_SEARCH_DELAY = 500;

    /**
     * Returned by getSize when the size preference is missing or empty.
     */
    private static final int DEFAULT_PAGINATION_SIZE = 10;

    private ContactsClient contactsClient;

    /**
     * Set by restoreInstanceState and cleared by the first getContacts(params) call that finds a
     * non-empty client cache, so only that one call skips the network fetch.
     */
    private boolean initFromLifeCycleEvent;

    /**
     * Page index sent as the "from" parameter and incremented by ContactsListenerImpl; for
     * example, after two non-empty pages it is 2, so the next request sends from=2.
     */
    int pageCount = 0;

    @Deprecated
    private OnContactEditReceived onContactEditReceived = new OnContactEditReceived();

    @Deprecated
    private OnContactDeleteReceived onContactDeleteReceived = new OnContactDeleteReceived();

    /**
     * Shared by the contact-received event, the deprecated edit receiver and the DETAILS and EDIT
     * mode observers, so every one of these updates the view the same way.
     */
    @VisibleForTesting
    ContactReceiver contactReceiver = new ContactReceiver();

    private OnSearchBarOpenReceiver onSearchBarOpenReceiver = new OnSearchBarOpenReceiver();

    private OnSearchBarCloseReceiver onSearchBarCloseReceiver = new OnSearchBarCloseReceiver();

    private OnSearchBarChangedReceiver onSearchBarChangedReceiver = new OnSearchBarChangedReceiver();

    /**
     * Lower-case names from toString are the keys given to addOrReplaceMode, and getEnum maps
     * those keys back.
     */
    public enum Mode {
        OVERVIEW,
        DETAILS,
        CREATE,
        EDIT;

        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /**
         * Matching ignores case, so "Details" gives DETAILS, while null or an unknown value such
         * as "list" falls back to OVERVIEW.
         */
        public static Mode getEnum(@Nullable String mode) {
            if (mode == null) {
                return OVERVIEW;
            }

            switch (mode.toLowerCase(Locale.ROOT)) {
                case "overview":
                    return OVERVIEW;
                case "details":
                    return DETAILS;
                case "create":
                    return CREATE;
                case "edit":
                    return EDIT;
                default:
                    return OVERVIEW;
            }
        }

    }

    public ContactsWidget(Context context) {
        // Takes the Backbase instance from BackbaseInstance.require instead of receiving it from
        // the caller.
        this(BackbaseInstance.require(), context);
    }

    public ContactsWidget(Backbase backbase, Context context) {
        super(backbase);
        this.context = context;
    }

    @Override
    public void getContacts(int from, int size, final ContactsListener listener) {
        // A request for from=0 restarts paging only when the client holds a cache: pageCount goes
        // back to 0 and the cache is cleared. Apart from this check, from is not sent; for
        // example, from=20, size=10 after two pages sends from=2, size=10.
        if (from == 0 && contactsClient.getCachedContacts() != null) {
            pageCount = 0;
            contactsClient.setCachedContacts(null);
        }

        Map<String, String> params = new HashMap<>();
        params.put(ContactsWidget.KEY_FROM, Integer.toString(pageCount));
        params.put(ContactsWidget.KEY_SIZE, Integer.toString(size));

        getContacts(params, listener);
    }

    @Override
    public void getContacts(Map<String, String> params, final ContactsListener listener) {
        // After a restore with a non-empty cache, this call reuses the cached list and clears the
        // flag. If the cache is null or empty, the flag stays set and the call fetches.
        boolean doFetch = true;
        if (initFromLifeCycleEvent && contactsClient.getCachedContacts() != null &&
                !contactsClient.getCachedContacts().isEmpty()) {
            doFetch = false;
            initFromLifeCycleEvent = false;
        }

        contactsClient.getContacts(params, doFetch, new ContactsWidget.ContactsListenerImpl(this, listener));
    }

    /**
     * Wraps the caller's listener so that pageCount rises by one only when a page returns
     * contacts; an empty page leaves the index where it is before the result is forwarded.
     */
    public final static class ContactsListenerImpl implements ContactsListener {

        final ContactsWidget contactsWidget;
        private ContactsListener listener;

        ContactsListenerImpl(ContactsWidget contactsWidget, ContactsListener listener) {
            this.contactsWidget = contactsWidget;
            this.listener = listener;
        }

        @Override
        public void onError(com.galdalor.android.utils.net.response.Response error) {
            listener.onError(error);
        }

        @Override
        public void onSuccess(List<Contact> contacts) {
            if (!contacts.isEmpty()) {
                contactsWidget.pageCount++;
            }
            listener.onSuccess(contacts);
        }
    }

    @Override
    public void createContact(@NonNull final Contact contact, @NonNull final CrudContactListener listener) {
        // On success the new id is used to load the full contact, so the caller hears of success
        // only after that lookup works. If the lookup fails, onError is reported even though the
        // client already returned an id.
        contactsClient.createContact(contact, new CrudContactListener() {
            @Override
            public void onError(com.galdalor.android.utils.net.response.Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(String id) {
                getContactById(id, new ContactListener() {
                    @Override
                    public void onError(com.galdalor.android.utils.net.response.Response error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onSuccess(Contact contact) {
                        // The listener is told first, then the fetched contact is converted
                        // through Gson into a JSONObject for the created event; a conversion
                        // failure is only logged.
                        listener.onSuccess(id);
                        try {
                            backbase.publishEvent(EVENT_CONTACT_CREATED, renderable.getId(),
                                    new JSONObject(new Gson().toJson(contact)));
                        } catch (JSONException e) {
                            BBLogger.error(TAG, e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void updateContact(@NonNull final Contact contact, @NonNull final CrudContactListener listener) {
        // The edited event carries the contact the caller passed in, not a copy returned by the
        // client.
        contactsClient.updateContact(contact, new CrudContactListener() {
            @Override
            public void onError(com.galdalor.android.utils.net.response.Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(String id) {
                listener.onSuccess(id);
                try {
                    backbase.publishEvent(EVENT_CONTACT_EDITED, renderable.getId(),
                            new JSONObject(new Gson().toJson(contact)));
                } catch (JSONException e) {
                    BBLogger.error(TAG, e);
                }
            }
        });
    }

    @Override
    public void deleteContact(@NonNull final Contact contact, @Nullable final CrudContactListener listener) {
        // The listener may be null because OnContactDeleteReceived deletes without one. On
        // failure, the error response is serialized and published as the deletion-failed event.
        contactsClient.deleteContactById(contact.getId(), new CrudContactListener() {
            @Override
            public void onError(com.galdalor.android.utils.net.response.Response error) {
                if (listener != null) {
                    listener.onError(error);
                }
                try {
                    backbase.publishEvent(EVENT_CONTACT_DELETE_FAILED, renderable.getId(),
                            new JSONObject(new Gson().toJson(error)));
                } catch (JSONException e) {
                    BBLogger.error(TAG, e);
                }
            }

            @Override
            public void onSuccess(String id) {
                if (listener != null) {
                    listener.onSuccess(id);
                }
                // If the id is not JSON text, the event is still published with a null payload.
                JSONObject payload = null;
                try {
                    payload = new JSONObject(id);
                } catch (JSONException e) {
                    BBLogger.error(TAG, e);
                }
                // Published after the optional listener, whether or not the returned id parsed as
                // JSON.
                backbase.publishEvent(EVENT_CONTACT_DELETE_SUCCEEDED, renderable.getId(), payload);
            }
        });
    }

    @Override
    public void getContactById(String contactId, ContactListener listener) {
        contactsClient.getContactById(contactId, listener);
    }

    @Override
    public Mode getMode() {
        // The mode string from BaseWidget goes through getEnum, so a missing mode reads as
        // OVERVIEW.
        return Mode.getEnum(getCurrentMode());
    }

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public long getSearchDelay() {
        String delay = renderable.getPreference(KEY_DELAY);

        // A missing or empty preference gives 500, and "250" gives 250; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        return delay == null || delay.isEmpty() ? DEFAULT_SEARCH_DELAY : Long.parseLong(delay);
    }

    @Override
    public int getSize() {
        String size = renderable.getPreference(KEY_SIZE);

        // A missing or empty preference gives 10, and a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        return size == null || size.isEmpty() ? DEFAULT_PAGINATION_SIZE : Integer.parseInt(size);
    }

    @Override
    public void initDefaultEventMap() {
        // These observers are registered whatever the mode. The mode lists below add per-mode
        // observers: DETAILS listens for contact selection, and EDIT listens for the edit action
        // through contactReceiver.
        addEvent(new EventObserver(EVENT_CONTACT_RECEIVED, contactReceiver));
        addEvent(new EventObserver(EVENT_EDIT_CONTACT, onContactEditReceived));
        addEvent(new EventObserver(EVENT_DELETE_CONTACT, onContactDeleteReceived));
        addEvent(new EventObserver(EVENT_SEARCH_BAR_OPEN, onSearchBarOpenReceiver));
        addEvent(new EventObserver(EVENT_SEARCH_BAR_CLOSE, onSearchBarCloseReceiver));
        addEvent(new EventObserver(EVENT_SEARCH_BAR_CHANGED, onSearchBarChangedReceiver));

        addOrReplaceMode(Mode.OVERVIEW.toString(), Collections.<EventObserver>emptyList());
        addOrReplaceMode(Mode.DETAILS.toString(), Collections.singletonList(
                new EventObserver(EVENT_CONTACT_SELECTED, contactReceiver)));
        addOrReplaceMode(Mode.CREATE.toString(), Collections.<EventObserver>emptyList());
        addOrReplaceMode(Mode.EDIT.toString(), Collections.singletonList(
                new EventObserver(EVENT_EDIT_CONTACT, contactReceiver)));
    }

    @Override
    public boolean isModeSupported() {
        return true;
    }

    @Override
    public void onContactSelected(@NonNull Contact contact) {
        // If serialization fails, both events below are still published, with a null payload.
        JSONObject contactObject = null;
        try {
            Gson gson = new Gson();
            contactObject = new JSONObject(gson.toJson(contact));
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
        // The same payload is published as the selection action and used to fill the search bar.
        backbase.publishEvent(EVENT_CONTACT_SELECTED, renderable.getId(), contactObject);
        backbase.publishEvent(EVENT_SEARCH_BAR_SET, renderable.getId(), contactObject);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // The flag is set before the view restores its state, so the next getContacts(params) can
        // reuse the client's cached list instead of fetching again.
        initFromLifeCycleEvent = true;
        getView().restoreInstanceState(savedInstanceState);
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        // The bundle the view returns is merged into the one passed in, and that same bundle is
        // returned.
        bundle.putAll(getView().saveInstanceState(bundle));
        return bundle;
    }

    @Override
    public void searchContacts(@NonNull String text, final @NonNull ContactsListener listener) {
        // A search sends only the query text, with no from or size. It always fetches, and it
        // leaves pageCount unchanged.
        final Map<String, String> params = new HashMap<>();
        params.put(KEY_QUERY, text);

        contactsClient.getContacts(params, true, new ContactsListener() {
            @Override
            public void onError(com.galdalor.android.utils.net.response.Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(List<Contact> response) {
                listener.onSuccess(response);
            }
        });
    }

    @Override
    public void showCreateContact() {
        // The create action carries no payload.
        backbase.publishEvent(EVENT_CREATE_CONTACT, renderable.getId(), null);
    }

    @Override
    public void showEditContact(@NonNull Contact contact) {
        // The Contact object itself is passed as the payload, unlike the JSONObject payloads used
        // elsewhere; getContactFromIntent accepts either form.
        backbase.publishEvent(EVENT_EDIT_CONTACT, renderable.getId(), contact);
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        super.start(renderable, container);
        // contactsClient is assigned only here, so paging, search and create, update and delete
        // calls need start to have run before them.
        contactsClient = backbase.getClient(ContactsClient.class);
        view = initializeView(context, renderable, container, this);
    }

    @Override
    public void stop() {
        super.stop();
        // The view is null if start never built it, so it is stopped only when present.
        if(getView() != null) {
            getView().onStop();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helper methods
    ///////////////////////////////////////////////////////////////////////////

    @Nullable
    private static Contact getContactFromIntent(@NonNull Intent intent) {
        // A contact sent as a Parcelable is used directly; otherwise the event payload is decoded
        // into a Contact, and null is returned when neither form works.
        Parcelable parcelable = PubSubUtils.getParcelable(intent);
        if (parcelable instanceof Contact) {
            return (Contact) parcelable;
        } else {
            return PubSubUtils.getEventPayload(intent, Contact.class);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Nested classes
    ///////////////////////////////////////////////////////////////////////////

    public final class ContactReceiver extends BroadcastReceiver {

        private ContactReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Contact contact = getContactFromIntent(intent);
            // A payload that is neither a Contact Parcelable nor decodable as one throws inside
            // the broadcast callback.
            if (contact == null) {
                throw new NullPointerException("Invalid contact item data");
            }

            getView().updateViewWithContactItem(contact);
        }

    }

    // region Deprecated

    public final class OnContactEditReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Legacy edit events are handled exactly like received contacts.
            contactReceiver.onReceive(context, intent);
        }
    }

    public final class OnContactDeleteReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is read the same way as in ContactReceiver and throws on invalid data.
            Contact contact = getContactFromIntent(intent);
            if (contact == null) {
                throw new NullPointerException("Invalid contact item data");
            }
            // With no listener, only the deleted and deletion-failed bus events report the
            // outcome.
            deleteContact(contact, null);
        }
    }

    // endregion

    @VisibleForTesting
    public class OnSearchBarOpenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getView().showSearchView();
        }
    }

    @VisibleForTesting
    public class OnSearchBarCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getView().hideSearchView();
        }
    }

    @VisibleForTesting
    public class OnSearchBarChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SearchValue searchValue =
                    com.galdalor.android.core.utils.PubSubUtils.getEventPayload(intent, SearchValue.class);

            // An event with no payload, or one that cannot be decoded into a SearchValue, is
            // ignored; otherwise the view gets the new query text.
            if (searchValue != null) {
                getView().searchQueryChanged(searchValue.value);
            }
        }
    }

}
