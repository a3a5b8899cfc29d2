/*
 * Reads and updates card settings through the data provider. getCardSettings sends a GET to the
 * base URI with an arrangementId query parameter and parses the body with parseGetResponse.
 * updateCardSettings serializes a CardSettingsRequest with FormatterJSON, POSTs it to the base URI
 * itself, and parses the reply with parseUpdateResponse. Both pass error Responses straight to
 * their listeners, and parsing runs inside the success callback. The base URI and provider can be
 * changed through setters and are read when each request is built.
 */
package com.galdalor.model.client.cardsettings;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileRequest;
import com.galdalor.model.util.FormatterJSON;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CardsClient implements DBSClient {

    /**
     * The two-argument constructor fills this with a DefaultCardsParser; the three-argument one
     * lets another CardsParser be supplied.
     */
    final CardsParser cardsParser;

    private DBSDataProvider dataProvider;

    private URI baseUri;

    public CardsClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultCardsParser());
    }

    public CardsClient(DBSDataProvider dataProvider, URI baseUri, CardsParser cardsParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.cardsParser = cardsParser;
    }

    private Request buildCardSettingsRequest(CardSettingsRequest cardSettingsRequest) {
        // No path or query is appended, so the update POST goes to the base URI exactly as
        // configured.
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        FormatterJSON formatterJSON = new FormatterJSON(cardSettingsRequest);

        return new Request(getHeaders(), formatterJSON.formatterJSONString(),
                "POST", builder.build().toString());
    }

    private Request buildGetRequest(String arrangementId) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        // The value is encoded as a query parameter, e.g. arrangementId "a b" produces
        // ?arrangementId=a%20b on the base URI.
        builder.appendQueryParameter("arrangementId", arrangementId);
        return new Request(getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     * Builds a POST to the base URI whose body is the edit-profile request serialized directly by
     * Gson, unlike buildCardSettingsRequest, which uses FormatterJSON.
     */
    private Request buildRequest(SubmitEditProfileRequest request) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        Gson gson = new Gson();
        return new Request(getHeaders(), gson.toJson(request), "POST",
            builder.build().toString());
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    public void getCardSettings(String arrangementId, final CardSettingsItemListener listener) {
        this.dataProvider.execute(buildGetRequest(arrangementId), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // A body that Gson cannot parse throws here, inside the callback, rather than
                // reaching listener.onError.
                CardSettings cardSettings = cardsParser.parseGetResponse(response.getStringResponse());
                listener.onSuccess(cardSettings);
            }
        });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Builds a new map on every call, so changing one request's headers does not affect another.
     */
    public Map<String, String> getHeaders() {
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

    public void updateCardSettings(CardSettingsRequest cardSettingsRequest,
        final UpdateCardSettingsListener listener) {
        this.dataProvider.execute(buildCardSettingsRequest(cardSettingsRequest), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                // The update reply is parsed as CardSettingsResponse, a different type from the
                // CardSettings returned by getCardSettings.
                CardSettingsResponse cardSettingsResponse = cardsParser.parseUpdateResponse(response.getStringResponse());
                listener.onSuccess(cardSettingsResponse);
            }
        });
    }
}
