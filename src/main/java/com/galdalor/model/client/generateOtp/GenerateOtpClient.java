/*
 * Sends a token-generation request to the backend and hands the parsed result back through a
 * listener. generateToken builds a POST request whose JSON body comes from FormatterJSON and
 * passes it to the data provider. On success it runs the raw response string through the injected
 * TokenParser before calling TokenResponseListener.onSuccess, and errors go untouched to onError.
 * The data provider must be set, through a constructor or setDataProvider, before generateToken is
 * called.
 */
package com.galdalor.model.client.generateOtp;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.generateOtp.model.DefaultTokenParser;
import com.galdalor.model.client.generateOtp.model.TokenParser;
import com.galdalor.model.client.generateOtp.model.TokenRequest;
import com.galdalor.model.client.generateOtp.model.TokenResponseListener;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class GenerateOtpClient implements DBSClient {

    private static final String E_INVOICE = "e-invoice";
    private static final String TAG = "GenerateOtpClient";
    private DBSDataProvider dataProvider;
    private URI baseUri;
    final TokenParser iTokenParser;

    /**
     * Leaves the data provider null, so setDataProvider has to run before any generateToken call,
     * or the execute call there throws a NullPointerException.
     */
    public GenerateOtpClient(@NotNull URI baseUri) {
        this(null, baseUri, new DefaultTokenParser());
    }

    public GenerateOtpClient(
        @NotNull DBSDataProvider dataProvider, @NotNull URI baseUri) {
        this(dataProvider, baseUri, new DefaultTokenParser());
    }

    /**
     * Main constructor; the other two delegate here with a DefaultTokenParser, and passing a
     * custom TokenParser changes how the success body is read.
     */
    public GenerateOtpClient(DBSDataProvider dataProvider, @NotNull URI baseUri, @NotNull TokenParser tokenParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.iTokenParser = tokenParser;
    }

    @Override
    public URI getBaseURI() {
        return this.baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    /**
     * A fresh map is built on every call, so a request can change its headers without affecting
     * later requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    private Request buildGenerateOTPRequest(TokenRequest tokenRequest) {
        // No path segment is appended, so the POST goes to the base URI exactly as it is
        // configured.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        FormatterJSON formatter = new FormatterJSON(tokenRequest);
        return new Request(getHeaders(), formatter.formatterJSONString(), "POST", URI.create(uriBuilder.build().toString()));
    }

    public void generateToken(@NotNull final TokenRequest tokenRequest, @NotNull final TokenResponseListener listener) {
        this.dataProvider.execute(buildGenerateOTPRequest(tokenRequest), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Only the body string reaches the parser; the status and headers of the success
                // response are not passed on.
                listener.onSuccess(iTokenParser.parseTokenResponse(response.getStringResponse()));
            }
        });
    }
}
