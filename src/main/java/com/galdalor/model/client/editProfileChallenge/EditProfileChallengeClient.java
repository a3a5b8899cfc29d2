/*
 * Submits a one-time password for an edit-profile challenge as a JSON POST and delivers the parsed
 * reply to a listener. sendToken builds the Request and hands it to the DBSDataProvider. On
 * success the body goes through the EditProfileChallengeParser before reaching the listener; on
 * error the provider's Response is passed on unparsed. The base URI and the data provider can be
 * replaced through the DBSClient setters, and each send uses the values current at that moment.
 * The parser is fixed at construction.
 */
package com.galdalor.model.client.editProfileChallenge;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.editProfileChallenge.model.DefaultEditProfileChallendeParser;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeParser;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileRequest;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EditProfileChallengeClient implements DBSClient {

    private URI baseUri;

    final EditProfileChallengeParser editProfileChallengeParser;

    private DBSDataProvider dataProvider;

    /**
     * Falls back to the Gson-based DefaultEditProfileChallendeParser.
     */
    public EditProfileChallengeClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultEditProfileChallendeParser());
    }

    public EditProfileChallengeClient(DBSDataProvider dataProvider, URI baseUri,
            EditProfileChallengeParser editProfileChallengeParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.editProfileChallengeParser = editProfileChallengeParser;
    }

    /**
     * The base URI is only round-tripped through Android's Uri builder with no path or query
     * appended, so the POST goes to the base URI itself.
     */
    private Request buildRequest(final SubmitEditProfileRequest editProfileRequest) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        // Default Gson leaves out null fields, so a request whose dynamicOtp is null produces JSON
        // with only eigUserId and entityTmpId.
        return new Request(getHeaders(), new Gson().toJson(editProfileRequest), "POST", uriBuilder.build().toString());
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Builds a new map on each call, so a caller can add entries to the result without changing
     * later requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public void sendToken(final SubmitEditProfileRequest editProfileRequest,
            final EditProfileChallengeListener listener) {
        Request request = buildRequest(editProfileRequest);
        dataProvider.execute(request, new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // If the body is not valid JSON, the parser's exception is thrown from this
                // callback and the listener is never called; an empty body makes Gson return null,
                // which is then passed to onSuccess.
                SubmitEditProfileResponse editProfileResponse = editProfileChallengeParser.parseItem
                        (response.getStringResponse());
                listener.onSuccess(editProfileResponse);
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
