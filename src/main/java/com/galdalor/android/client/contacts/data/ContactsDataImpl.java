/*
 * Sends contact-manager requests for listing, fetching by id, creating, updating and deleting
 * through the inherited request builders and executeRequest, then adapts each raw response body
 * for the caller's listener. Every public request method first writes the caller's server URI into
 * the shared dbsClientPath and only then reads the complete path, so the URI given to the call,
 * not the one set at construction, decides the target. List and single fetches run the body
 * through the ContactsParser and report a null result as a parse error; create extracts the new id
 * from the JSON body; update and delete pass the body through unchanged.
 */
package com.galdalor.android.client.contacts.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.ContactItemListener;
import com.galdalor.android.client.contacts.ContactItemsListener;
import com.galdalor.android.client.contacts.ContactListener;
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.ContactsParser;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.dto.ContactItem;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.dbs.ResponseBodyListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.response.Response;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsDataImpl extends DBSDataImpl implements ContactsData {

    /**
     * Service segment that the two-argument constructor joins with the configured server URL when
     * it builds dbsClientPath.
     */
    public static final String CONTACT_MANAGER = "contact-manager";
    @Deprecated
    public static final String CONTACT_PRESENTATION_SERVICE = "contact-presentation-service";
    private static final String TAG = ContactsDataImpl.class.getSimpleName();
    /**
     * Message for the error reported whenever the parser returns null.
     */
    private static final String PARSING_ERROR = "Can't parse response";
    /**
     * Shared by all request methods and overwritten on each call, so its server URL holds whatever
     * the latest call supplied.
     */
    private DbsClientPath dbsClientPath;
    private static final String CONTACTS_ENDPOINT = "/contacts";
    private static final String CHARSET_NAME = "UTF-8";
    private ContactsParser contactsParser;

    public ContactsDataImpl(ContactsParser contactsParser) {
        this(BackbaseInstance.require(), contactsParser);
    }

    public ContactsDataImpl(Backbase backbase, ContactsParser contactsParser) {
        // The path starts from the experience configuration's server URL plus CONTACT_MANAGER;
        // each later request replaces the server URL part.
        this(backbase, contactsParser,
                new DbsClientPath(backbase.getConfiguration().getExperienceConfiguration().getServerURL(), CONTACT_MANAGER));
    }

    /**
     * Lets the caller supply its own DbsClientPath; the other constructors end here.
     */
    public ContactsDataImpl(Backbase backbase, ContactsParser contactsParser, DbsClientPath clientPath) {
        super(backbase);
        this.contactsParser = contactsParser;
        this.dbsClientPath = clientPath;
    }

    @Override
    public void getContacts(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, @Nullable Params params, @NonNull final ContactItemsListener contactsListener) {
        // Must come before getCompletePath below, otherwise the request would go to the URL left
        // by the previous call or by the constructor.
        dbsClientPath.setServerUrl(serverUri.toString());

        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), CONTACTS_ENDPOINT, params, dbsDataProvider), dbsDataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                contactsListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                List<ContactItem> contactItems = contactsParser.parseContactItemsList(body);
                // The parser may return null, and that case becomes an error carrying
                // PARSING_ERROR instead of a success with no list.
                if (contactItems != null) {
                    contactsListener.onSuccess(contactItems);
                } else {
                    contactsListener.onError(createError(PARSING_ERROR));
                }
            }
        });
    }

    @Deprecated
    @Override
    public void getContacts(URI serverUri, DBSDataProvider dbsDataProvider, Map<String, String> params, final ContactsListener contactsListener) {
        dbsClientPath.setServerUrl(serverUri.toString());

        // The map is wrapped so the same Params-based request builder serves this deprecated
        // overload.
        MutableParams mutableParams = MutableParams.wrap(params);

        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), CONTACTS_ENDPOINT, mutableParams, dbsDataProvider), dbsDataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                contactsListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                List<Contact> contactsFound = contactsParser.parseContactsList(body);
                if (contactsFound != null) {
                    contactsListener.onSuccess(contactsFound);
                } else {
                    contactsListener.onError(createError(PARSING_ERROR));
                }
            }
        });
    }

    @Override
    public void createContact(URI serverUri, DBSDataProvider dbsDataProvider, Contact contact, final CrudContactListener contactListener) {
        dbsClientPath.setServerUrl(serverUri.toString());

        executeRequest(buildPostRequest(dbsClientPath.getCompletePath(), CONTACTS_ENDPOINT, dbsDataProvider, contact), dbsDataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                // A successful create still fails if the body lacks an id, so the outcome depends
                // on the JSON check below.
                checkTheIdValue(body, contactListener);
            }
        });
    }

    @Override
    public void getContactById(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, @NonNull final String contactId, @NonNull final ContactItemListener contactListener) {
        // Both by-id overloads share the private request below and differ only in which parser
        // method turns the body into a result.
        getContactById(serverUri, dbsDataProvider, contactId, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                ContactItem contact = contactsParser.parseContactItem(body);
                if (contact != null) {
                    contactListener.onSuccess(contact);
                } else {
                    contactListener.onError(createError(PARSING_ERROR));
                }
            }
        });
    }

    @Override
    public void getContactById(URI serverUri, DBSDataProvider dbsDataProvider, final String contactId, final ContactListener contactListener) {
        getContactById(serverUri, dbsDataProvider, contactId, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                contactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                Contact contact = contactsParser.parseContact(body);
                if (contact != null) {
                    contactListener.onSuccess(contact);
                } else {
                    contactListener.onError(createError(PARSING_ERROR));
                }
            }
        });
    }

    private void getContactById(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, final @NonNull String contactId, final @NonNull ResponseBodyListener contactListener) {
        dbsClientPath.setServerUrl(serverUri.toString());

        // No query parameters are sent; the id is appended as a path segment, so id 42 targets
        // /contacts/42 under the complete path.
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), CONTACTS_ENDPOINT + "/" + contactId, null, dbsDataProvider), dbsDataProvider, contactListener);
    }

    @Override
    public void updateContact(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, @NonNull Contact contact, @NonNull final String id, @NonNull final CrudContactListener crudContactListener) {
        // The cast to Object selects the private overload; without it this call would resolve to
        // this same method and recurse without end.
        updateContact(serverUri, dbsDataProvider, (Object) contact, id, crudContactListener);
    }

    @Deprecated
    @Override
    public void updateContact(URI serverUri, DBSDataProvider dbsDataProvider, Contact contact, CrudContactListener crudContactListener) {
        // The id is read from the contact itself, so this overload needs a contact that already
        // carries its id.
        updateContact(serverUri, dbsDataProvider, contact, contact.getId(), crudContactListener);
    }

    private void updateContact(URI serverUri, DBSDataProvider dbsDataProvider, Object contact, String id, final CrudContactListener crudContactListener) {
        dbsClientPath.setServerUrl(serverUri.toString());

        // The update goes to /contacts/{id} with the contact as the request body, and the response
        // body is passed through as the success value.
        executeRequest(buildUpdateRequest(dbsClientPath.getCompletePath(), CONTACTS_ENDPOINT + "/" + id, dbsDataProvider, contact), dbsDataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                crudContactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                crudContactListener.onSuccess(body);
            }
        });
    }

    @Override
    public void deleteContactById(URI serverUri, DBSDataProvider dbsDataProvider, String contactId, final CrudContactListener crudContactListener) {
        dbsClientPath.setServerUrl(serverUri.toString());

        // Delete sends no body; success reports the raw response body as returned.
        executeRequest(buildDeleteRequest(dbsClientPath.getCompletePath(), CONTACTS_ENDPOINT + "/" + contactId, dbsDataProvider), dbsDataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                crudContactListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                crudContactListener.onSuccess(body);
            }
        });
    }

    /**
     * Reads the new contact's id from a JSON object body: for a body of {"id":"abc"} the listener
     * gets "abc", while a valid object without an id key is reported as a creation failure.
     */
    private void checkTheIdValue(String response, final CrudContactListener crudContactListener) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("id")) {
                crudContactListener.onSuccess(object.getString("id"));
            } else {
                crudContactListener.onError(createError("Contact Creation failed"));
            }
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
            crudContactListener.onError(createError(e.getMessage()));
        }
    }

    /**
     * Creates the query string of an http request from the given filter map
     *
     * @param filterParams Filter parameters
     * @return String query
     */
    @Deprecated
    public String buildQuery(Map<String, String> filterParams) throws UnsupportedEncodingException {
        // Starts with ? and appends key=value& for each entry, both URL-encoded as UTF-8, so a
        // space becomes +.
        StringBuilder query = new StringBuilder("?");
        for (Map.Entry<String, String> entry : filterParams.entrySet()) {
            query.append(URLEncoder.encode(entry.getKey(), CHARSET_NAME)).append("=").append(URLEncoder.encode(entry.getValue(), CHARSET_NAME)).append("&");
        }
        // Removes the trailing &; for an empty map it removes the ? instead, leaving an empty
        // string. For example, {from=0, size=10} yields ?from=0&size=10, in the map's iteration
        // order.
        query.deleteCharAt(query.length() - 1);
        return query.toString();
    }
}
