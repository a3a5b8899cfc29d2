package com.galdalor.model.client.gdprconsent;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentRequest;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This class performs all the operations needed by the {@link GdprClient}: getting gdprConsent, updating gdprConsent, and skipping it.
 *
 * <ul>
 * <li>{@link #getGdprConsent(GdprConsentListener)}: Get the gdprConsent</li>
 * <li>{@link #sendGdprConsent(GdprConsentRequest, UpdateGdprConsentListener)}: Update the gdprConsent </li>
 * <li>{@link #skipGdprConsent(SkipGdprConsentListener)}: Skip the gdprConsent</li>
 *
 * </ul>
 */
public class GdprClient implements DBSClient {

    /**
     * Not final: setBaseURI can replace it, and every request builder reads it through getBaseURI
     * at call time.
     */
    private URI baseUri;

    /**
     * May be null until setDataProvider is called. getGdprConsent, sendGdprConsent and
     * skipGdprConsent use it without a check and throw NullPointerException while it is null.
     */
    private DBSDataProvider dataProvider;

    final GdprConsentParser gdprConsentParser;

    /**
     * Constructor of the GdprClient without a {@link DBSDataProvider}. Use this constructor when you want to set the {@link DBSDataProvider}
     * later with {@link #setDataProvider(DBSDataProvider)}
     */
    public GdprClient(@NotNull URI baseUri) {
        this(null, baseUri, new DefaultGdprConsentParser());
    }

    /**
     * Constructor of the GdprClient. Use this constructor when you want to set a custom Service API endpoint for the {@link DBSDataProvider}
     */
    public GdprClient(@Nullable DBSDataProvider dataProvider, @NotNull URI baseUri) {
        this(dataProvider, baseUri, new DefaultGdprConsentParser());
    }

    /**
     * Constructor of the GdprClient. Use this constructor when you want to provide a custom response parser.
     *
     * @param dataProvider The {@link DBSDataProvider} which is used by this client for getting gdprConsent information, updating or skipping
     * @param baseUri The {@link URI} which is used by this client by default
     * @param gdprConsentParser The {@link GdprConsentParser} which is used to parse the responses
     */
    public GdprClient(@Nullable DBSDataProvider dataProvider, @NotNull URI baseUri,
            @NotNull GdprConsentParser gdprConsentParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.gdprConsentParser = gdprConsentParser;
    }

    private Request buildRequestGetGdpr() {
        // Converts to an android Uri only to reuse its builder. The GET goes to the base URI
        // unchanged, the same address the consent update is posted to.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString())
                .buildUpon();

        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    private Request buildRequestSendGdpr(GdprConsentRequest updatedConsents) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString())
                .buildUpon();

        // The body is the request serialized by Gson with field names as JSON keys, so renaming
        // consents, marketingList or a Consent or Marketing field changes the payload.
        return new Request(getHeaders(), new Gson().toJson(updatedConsents), "POST",
                URI.create(uriBuilder.build().toString()));
    }

    private Request buildRequestSkipGdpr() {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString())
                .buildUpon()
                .appendPath("skip");

        return new Request(getHeaders(), null, "POST", URI.create(uriBuilder.build().toString()));
    }

    /**
     * The particular {@link URI} of the GdprClient API
     */
    @Override
    public@NotNull
    URI getBaseURI() {
        return baseUri;
    }

    /**
     * The {@link DBSDataProvider} that the GdprClient uses to perform every HTTP call to the GdprClient API
     */
    @Override
    public@Nullable
    DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Gets the gdprConsent from the configured {@link URI}
     *
     * @param listener The {@link GdprConsentListener} notified of the response.
     *
     * @see GdprClient#GdprClient(DBSDataProvider, URI)
     */
    public void getGdprConsent(@NotNull GdprConsentListener listener) {
        dataProvider.execute(buildRequestGetGdpr(), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                // Exceptions thrown by the parser are not caught here, and a null result is passed
                // on as is.
                listener.onSuccess(gdprConsentParser.parse(response.getStringResponse()));
            }

            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Builds a new map on each call, so a caller may change it without affecting later requests.
     * The JSON content type is sent on every request, including the bodiless GET and skip calls.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Lets you update the user consents based on an indicated {@link GdprConsentRequest}
     *
     * @param updatedConsents A {@link GdprConsentRequest} with the updated consents you want to set.
     * @param listener The {@link UpdateGdprConsentListener} notified of the response.
     *
     * @see GdprClient#GdprClient(DBSDataProvider, URI )
     */
    public void sendGdprConsent(@NotNull GdprConsentRequest updatedConsents,
            @NotNull UpdateGdprConsentListener listener) {
        dataProvider.execute(buildRequestSendGdpr(updatedConsents), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                // Only the status code is reported; the response body is discarded.
                listener.onSuccess(response.getResponseCode());
            }

            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Set the {@link URI} for the particular GdprClient API
     *
     * @param baseUri The {@link URI} to set
     */
    @Override
    public void setBaseURI(@NotNull URI baseUri) {
        // Takes effect from the next request; requests already handed to the data provider keep
        // their URI.
        this.baseUri = baseUri;
    }

    /**
     * Set the {@link DBSDataProvider} for this GdprClient client
     *
     * @param dataProvider The {@link DBSDataProvider} to set
     */
    @Override
    public void setDataProvider(@Nullable DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Lets you skip a consent based on an indicated {@link SkipGdprConsentListener}
     *
     * @param listener The {@link SkipGdprConsentListener} notified of the response.
     *
     * @see GdprClient#GdprClient(DBSDataProvider, URI)
     */
    public void skipGdprConsent(@NotNull SkipGdprConsentListener listener) {
        dataProvider.execute(buildRequestSkipGdpr(), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }

            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }
        });
    }
}
