package com.galdalor.model.client.profile;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A client responsible for building and executing requests for the user profile.
 * it currently supports:
 * <ul>
 *     <li>Get profile</li>
 * </ul>
 */
public class ProfileClient implements DBSClient {
    /**
     * Fixed at construction; only the data provider and base URI have setters.
     */
    final ProfileParser profileParser;
    private DBSDataProvider dataProvider;
    private URI baseUri;


    /**
     * Constructor accepting a base url, leaving the data provider unset
     *
     * @param baseUri, {@link URI}
     */
    public ProfileClient(URI baseUri) {
        // The data provider starts as null here, so setDataProvider must be called before
        // getProfile, or that call throws NullPointerException.
        this(null, baseUri, new DefaultProfileParser());
    }

    /**
     * Constructor accepting a DBSDataProvider and a base DBS url, using the default parser
     *
     * @param dataProvider, {@link DBSDataProvider} used to execute every request.
     * @param baseUri,      {@link URI}
     */
    public ProfileClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultProfileParser());
    }

    /**
     * Constructor accepting a DBSDataProvider, a base DBS url, and a {@link ProfileParser}
     *
     * @param dataProvider,                {@link DBSDataProvider} used to execute every request.
     * @param baseUri,                     {@link URI}
     * @param profileParser,               {@link ProfileParser} used to parse the response
     */
    public ProfileClient(DBSDataProvider dataProvider, URI baseUri, ProfileParser profileParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.profileParser = profileParser;
    }


    /**
     * Build a GET Request on the base url
     *
     * @return @link{Request} object for the base url
     */
    private Request buildChangeAddressRequest() {
        final Uri.Builder builder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        return new Request(getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     * Build a GET Request for getting the profile from the base url
     *
     * @return @link{Request} object used to get the profile
     */
    private Request buildRequest() {
        // Fails fast with NullPointerException if no base URI was set. The request goes to the
        // base URI unchanged.
        final Uri.Builder builder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        // A GET carries no body, so the body argument is null.
        return new Request(getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     *
     * @return {@link URI} of the DBS end-point
     */
    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     *
     * @return {@link DBSDataProvider} used to execute the requests
     */
    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     *
     * @return Headers sent with every request
     */
    public Map<String, String> getHeaders() {
        // A fresh map on each call, so callers may add headers without affecting later requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Runs the profile GET and reports the parsed Profile or the raw error response to the
     * listener.
     */
    public void getProfile(final ProfileListener listener) {
        dataProvider.execute(buildRequest(), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // A malformed body makes the default parser throw here, and listener.onError is
                // not called.
                listener.onSuccess(profileParser.parse(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    @Override
    public void setBaseURI(@NotNull URI baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
