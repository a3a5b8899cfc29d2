package com.galdalor.android.client.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.data.ContactsData;
import com.galdalor.android.client.contacts.data.ContactsDataImpl;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.dto.ContactItem;
import com.galdalor.android.client.contacts.utils.ContactsConverter;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.selector.RecipientContract;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * It is client for communication with the contact manager service. You can inquire contacts details by
 * sending a request to it. It covers the following end-points:
 * <ul>
 * <li>Get Contacts -> GET /contacts</li>
 * <li>Get Contact  -> GET /contacts/{id}</li>
 * </ul>
 * It also provides users a capability to manage contacts. API Routes are provided below.
 * <ul>
 * <li>Create Contact -> POST /contacts</li>
 * <li>Update Contact -> PUT /contacts/{id}</li>
 * <li>Delete Contact -> DELETE /contacts/{id}</li>
 * </ul>
 * This component fetches data using DBS client, so DBSDataProvider is required for
 * sending requests.
 **/

public class ContactsClient implements DBSClient, RecipientContract {

    /**
     * Base URI passed to every data call. The data layer sets it as the server URL before each
     * request, so it overrides the configured server URL; setBaseURI replaces it for later calls.
     */
    private URI serverUri;
    /**
     * May be null until it is set.
     */
    private DBSDataProvider dbsDataProvider;
    /**
     * Cache for the deprecated Contact path. It stays null until the first successful Map-based
     * fetch or setCachedContacts; a null cache forces a request even when fetchLatest is false.
     */
    private List<Contact> contactsCached;
    private ContactsData contactsData;
    /**
     * Separate cache for the ContactItem path. The two caches never feed each other, so filling
     * one does not let the other skip its request.
     */
    private List<ContactItem> cachedContactItems;

    /**
     * Takes a URI to initialize the Contacts Client. The {@link DBSDataProvider} for this client
     * needs to be set before making any requests.
     *
     * @param serverUri URI of the DBS server
     */
    public ContactsClient(URI serverUri) {
        // The data provider stays null here and is passed as null to every request until
        // setDataProvider is called.
        this(null, serverUri);
    }

    /**
     * Constructs a {@link ContactsClient} for a {@link URI} and a {@link DBSDataProvider}
     *
     * @param dataProvider DBSDataProvider for authentication
     * @param serverUri    server URL
     */
    public ContactsClient(DBSDataProvider dataProvider, URI serverUri) {
        // Uses DefaultContactsParser, which parses responses with Gson.
        this(dataProvider, serverUri, new DefaultContactsParser());
    }

    /**
     * Constructs a {@link ContactsClient} for a {@link URI}, a {@link DBSDataProvider} and a {@link
     * ContactsParser}
     *
     * @param dataProvider   DBSDataProvider for authentication
     * @param serverUri      server URL
     * @param contactsParser Parser for contact responses
     */
    public ContactsClient(DBSDataProvider dataProvider, URI serverUri,
            ContactsParser contactsParser) {
        this(dataProvider, serverUri, new ContactsDataImpl(contactsParser));
    }

    /**
     * Lets callers supply their own ContactsData. Every other constructor ends here.
     */
    public ContactsClient(DBSDataProvider dataProvider, URI serverUri,
            ContactsData contactsData) {
        this.dbsDataProvider = dataProvider;
        this.serverUri = serverUri;
        this.contactsData = contactsData;
    }

    /**
     * Gets contacts details for the given map of filters.
     *
     * @param params          Filter parameters.
     * @param fetchLatest     If true then request the contacts from the server, otherwise use the cache when present.
     * @param contactListener contacts listener
     */
    public void getContacts(final Map<String, String> params, boolean fetchLatest,
            final ContactsListener contactListener) {
        // If no need to fetch instance from server, use the stored one
        if (!fetchLatest && contactsCached != null) {
            // A cache hit calls the listener before this method returns and sends no request. The
            // result ignores params, so a cached list from other filters is returned as is.
            contactListener.onSuccess(contactsCached);
            return;
        }

        contactsData.getContacts(serverUri, dbsDataProvider, params, new ContactsListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(List<Contact> body) {
                if (contactsCached == null) {
                    // The first result list object itself becomes the cache, so later appends also
                    // grow the list that first listener received.
                    contactsCached = body;
                } else {
                    // Later fetches append rather than replace, so pages accumulate. Repeating a
                    // fetch with the same filters appends the same contacts again.
                    contactsCached.addAll(body);
                }
                // The listener gets only this fetch's results, not the accumulated cache.
                contactListener.onSuccess(body);
            }
        });
    }

    /**
     * Gets contacts details for the given list filters using a {@link Params} implementation.
     *
     * @param params          Filter parameters. {@link com.galdalor.android.client.contacts.data.GetContactsParamsBuilder}
     * @param contactsListener contacts listener
     */
    public void getContacts(@Nullable Params params, final boolean fetchLatest, @NonNull final ContactItemsListener contactsListener) {
        //if you don't need the latest update then return cached session.
        if (!fetchLatest && cachedContactItems != null) {
            // Same cache rule as the Map-based overload: no request, and params are ignored.
            contactsListener.onSuccess(cachedContactItems);
            return;
        }

        contactsData.getContacts(serverUri, dbsDataProvider, params, new ContactItemsListener() {
            @Override
            public void onError(Response error) {
                contactsListener.onError(error);
            }

            @Override
            public void onSuccess(@NonNull List<ContactItem> body) {
                if (cachedContactItems == null) {
                    // The first result list object becomes the cache; later appends grow that same
                    // list.
                    cachedContactItems = body;
                } else {
                    cachedContactItems.addAll(body);
                }
                contactsListener.onSuccess(body);
            }
        });
    }

    /**
     * Creates a Contact for a specific user
     *
     * @param contact         The contact object that should be created.
     * @param contactListener Callback invoked when the contacts are handled. If the operation failed
     *                        it contains an error, otherwise it contains the ID of the created contact.
     */
    public void createContact(Contact contact, final CrudContactListener contactListener) {
        // On success the listener gets the new contact's id taken from the response JSON, not the
        // raw body.
        contactsData.createContact(serverUri, dbsDataProvider, contact, new CrudContactListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                contactListener.onSuccess(body);
            }
        });
    }

    /**
     * Get a contact with the specified ID.
     *
     * @param id              ID of the relevant Contact
     * @param contactListener Callback invoked when the contacts are handled. If the operation failed
     *                        it contains an error, otherwise it contains the resource with the specified ID.
     */
    public void getContactById(@NonNull final String id, @NonNull final ContactItemListener contactListener) {
        // Listener type picks the overload: this one parses into ContactItem, the other into the
        // deprecated Contact.
        contactsData.getContactById(serverUri, dbsDataProvider, id, new ContactItemListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(@NonNull ContactItem contactItem) {
                contactListener.onSuccess(contactItem);
            }
        });
    }

    /**
     * Get a contact with the specified ID.
     *
     * @param id              ID of the relevant Contact
     * @param contactListener Callback invoked when the contacts are handled. If the operation failed
     *                        it contains an error, otherwise it contains the resource with the specified ID.
     */
    public void getContactById(final String id, final ContactListener contactListener) {
        contactsData.getContactById(serverUri, dbsDataProvider, id, new ContactListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(Contact contact) {
                contactListener.onSuccess(contact);
            }
        });
    }

    /**
     * Updates a Contact specified by its ID
     *
     * @param contact         a contact object that should be updated.
     * @param contactListener Callback invoked when the contacts are handled. If the operation failed
     *                        it contains an error, otherwise it contains the response body.<br/>
     * @param id              ID of the relevant Contact
     */
    public void updateContact(@NonNull Contact contact, @NonNull final String id, @NonNull final CrudContactListener contactListener) {
        contactsData.updateContact(serverUri, dbsDataProvider, contact, id, new CrudContactListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                contactListener.onSuccess(body);
            }
        });
    }

    /**
     * Updates a Contact specified by its ID
     *
     * @param contact         a contact object that should be updated.
     * @param contactListener Callback invoked when the contacts are handled. If the operation failed
     *                        it contains an error, otherwise it contains the response body.<br/>
     */
    public void updateContact(Contact contact, final CrudContactListener contactListener) {
        // The data layer takes the id from contact.getId(). A null id becomes the text "null" in
        // the path.
        contactsData.updateContact(serverUri, dbsDataProvider, contact, new CrudContactListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                contactListener.onSuccess(body);
            }
        });
    }

    /**
     * Delete contact with the specified ID
     *
     * @param id              ID of the relevant Contact
     * @param contactListener Callback invoked when the contacts are handled. If the operation failed
     *                        it contains an error, otherwise it contains the response body.
     */
    public void deleteContactById(String id, final CrudContactListener contactListener) {
        contactsData.deleteContactById(serverUri, dbsDataProvider, id, new CrudContactListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                contactListener.onSuccess(body);
            }
        });
    }

    /**
     * Returns contacts formatted as recipients.
     *
     * @param params            The filter parameters.
     * @param identifier        Identifier passed on to the recipient conversion.
     * @param recipientListener Callback for the recipients.
     */
    @Override
    public void getRecipients(Map<String, String> params, final String identifier, final RecipientListener recipientListener) {
        // Wrapping the map sends recipients through the ContactItem path, so results are added to
        // cachedContactItems.
        getRecipients(MutableParams.wrap(params), identifier, recipientListener);
    }

    /**
     * Returns contacts formatted as recipients, always fetching the latest contacts.
     *
     * @param params            The filter parameters.
     * @param identifier        Identifier passed on to the recipient conversion.
     * @param recipientListener Callback for the recipients.
     */
    private void getRecipients(Params params, final String identifier, final RecipientListener recipientListener) {
        // Always fetches from the server, so every recipient call appends its results to
        // cachedContactItems.
        getContacts(params, true, new ContactItemsListener() {
            @Override
            public void onError(Response error) {
                recipientListener.onError(error);
            }

            @Override
            public void onSuccess(@NonNull List<ContactItem> contactItems) {
                // An empty result is reported as an empty recipient list.
                if (!contactItems.isEmpty()) {
                    // Conversion runs only for a non-empty list. An empty result still succeeds,
                    // with an empty list.
                    recipientListener.onSuccess(ContactsConverter.convertContactItemsToRecipients(contactItems, identifier));
                } else {
                    recipientListener.onSuccess(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Returns the cache list itself, which later fetches keep appending to. It is null before the
     * first fetch.
     */
    public List<Contact> getCachedContacts() {
        return contactsCached;
    }

    /**
     * The next getContacts call with fetchLatest false returns this list. Setting null forces the
     * next call to fetch.
     */
    public void setCachedContacts(List<Contact> contactsCached) {
        this.contactsCached = contactsCached;
    }

    /**
     * @return DBSDataProvider which is used for communication with backend server.
     * @deprecated use getDataProvider instead.
     */
    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        return dbsDataProvider;
    }

    /**
     * Null until a provider is set, either through a constructor or setDataProvider.
     */
    @Nullable
    @Override
    public DBSDataProvider getDataProvider() {
        return dbsDataProvider;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dbsDataProvider = dataProvider;
    }

    @Override
    public URI getBaseURI() {
        return serverUri;
    }

    @Override
    public void setBaseURI(@NonNull URI baseURI) {
        this.serverUri = baseURI;
    }

    /**
     * Paging goes through the from and size params; each fetched page is appended to the cache.
     */
    @Override
    public boolean isPaginationSupported() {
        return true;
    }
}
