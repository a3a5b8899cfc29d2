package com.galdalor.model.client.contact;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.contact.model.ContactListener;
import com.galdalor.model.client.contact.model.ContactParser;
import com.galdalor.model.client.contact.model.DefaultContactParser;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ContactClient implements DBSClient {

    private static final String TAG = "ContactClient";
    final ContactParser contactParser;
    private DBSDataProvider dataProvider;
    private URI baseUri;

    /**
     * Instantiates a new ContactClient.
     *
     * @param baseUri the base uri
     */
    public ContactClient(URI baseUri) {
        // Leaves the data provider null. setDataProvider must be called before getContactByIban,
        // which uses the provider directly.
        this(null, baseUri, new DefaultContactParser());
    }

    /**
     * Instantiates a new ContactClient.
     *
     * @param dataProvider the data provider
     * @param baseUri      the base uri
     */
    public ContactClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultContactParser());
    }

    /**
     * Instantiates a new ContactClient.
     *
     * @param dataProvider the data provider
     * @param baseUri      the base uri
     * @param contactParser the contact parser
     */
    public ContactClient(DBSDataProvider dataProvider, URI baseUri, ContactParser contactParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.contactParser = contactParser;
    }

    private Request buildGetContactByIbanRequest(final String iban) {
        String uriString = getBaseURI().toString();
        // buildUpon keeps any path and query already on the base URI and appends iban as an
        // encoded query parameter.
        Uri.Builder uriBuilder = Uri.parse(uriString)
                .buildUpon()
                .appendQueryParameter("iban", iban);

        // A GET with no body. Headers are built fresh for each request.
        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Searches for an available contact based on the iban provided
     *
     * @param iban     the iban to look up
     * @param listener receives the parsed contact or the error response
     */
    public void getContactByIban(final String iban, final ContactListener listener) {
        // The request is built at call time, so a later setBaseURI affects only requests made
        // after it.
        dataProvider.execute(buildGetContactByIbanRequest(iban), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);

            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // The listener gets whatever the parser returns for the raw body. The parser is
                // DefaultContactParser unless one is passed in.
                listener.onSuccess(contactParser.parseContact(response.getStringResponse()));
            }
        });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    public Map<String, String> getHeaders() {
        // A new map on every call, so callers can add headers without touching other requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI baseURI) {
        this.baseUri = baseURI;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
