/*
 * Supplies the country list, serving a string already held in persistent storage when one exists
 * and otherwise fetching it with a GET request. The fetched body is stored first and then parsed,
 * and the listener receives the parsed list or the error response. The base URI, data provider and
 * parser are all given at construction; the base URI and data provider can be replaced later
 * through setters. When storage is empty, getCountryList calls the data provider, so a client
 * built with only a base URI needs setDataProvider called before that point.
 */
package com.galdalor.model.client.internalpayment.country;

import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.util.LanguageUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CountryClient implements DBSClient {

    private DBSDataProvider dataProvider;
    private URI baseUri;

    /**
     * One parser handles both the stored string and a freshly fetched body, so both must share the
     * same JSON format.
     */
    final CountryParser countryParser;

    /**
     * CountryClient without a data provider
     *
     * @param baseUri         base URI
     */
    public CountryClient(URI baseUri) {
        // Leaves the data provider null until setDataProvider is called.
        this(null, baseUri, new DefaultCountryParser());
    }

    /**
     * CountryClient used with DefaultCountryParser
     *
     * @param dataProvider  Data provider
     * @param baseUri       base URI
     */
    public CountryClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultCountryParser());
    }

    /**
     * CountryClient used for custom CountryParser
     *
     * @param dataProvider  Data provider
     * @param baseUri       base URI
     * @param countryParser Custom parser
     *
     */
    public CountryClient(DBSDataProvider dataProvider, URI baseUri, CountryParser countryParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.countryParser = countryParser;
    }

    /**
     * Reads the URI through getBaseURI, so a later setBaseURI affects later requests. A base
     * ending in "/countries" becomes "/countries?language=" followed by the current language code,
     * and the request is sent as a GET with no body.
     */
    private Request buildRequest() {
        String baseURIString = getBaseURI().toString();
        Uri.Builder uriBuilder = Uri.parse(baseURIString)
                .buildUpon()
                .appendQueryParameter("language", LanguageUtil.getLanguage());

        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Get List of countries.
     *
     * @param listener Listener Country list listener
     */
    public void getCountryList(CountryListener listener) {
        // Each call creates a new repository with an empty cache field, so its first
        // getCountryList reads from persistent storage.
        CountryRepository repository = new CountryRepository();
        // A non-empty stored string skips the network entirely. The second getCountryList call
        // returns the field already loaded by the first.
        if (!TextUtils.isEmpty(repository.getCountryList())) {
            if (listener != null) {
                listener.onSuccess(countryParser.parse(repository.getCountryList()));
            }
            return;
        }

        // Runs only when storage held null or an empty string.
        dataProvider.execute(buildRequest(), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // The raw body is persisted before parsing, so the next call is served from
                // storage.
                repository.setCountryList(response.getStringResponse());
                if (listener != null) {
                    listener.onSuccess(countryParser.parse(response.getStringResponse()));
                }
            }

            @Override
            public void onError(@NotNull Response response) {
                if (listener != null) {
                    listener.onError(response);
                }
            }
        });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * A new map is built for every request, so callers can change the returned headers without
     * affecting later requests.
     */
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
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
