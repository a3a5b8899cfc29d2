/*
 * Builds HTTP requests against a base URI, runs them through a data provider, and turns the string
 * responses into typed results with injected parsers before handing them to per-operation
 * listeners. The four "another process" operations share one POST request to the anotherProcess
 * path, with a JSON body built from the caller's request. They differ only in which parser method
 * decodes the response and which listener receives it. Product listing is a separate GET to the
 * product-catalog path. The base URI and data provider can be replaced through setters, and each
 * request is built from the values current at call time.
 */
package com.galdalor.model.client.activeprocess;

import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.activeprocess.domain.AnotherProcessRequest;
import com.galdalor.model.client.activeprocess.domain.CardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ChangeCardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.LoanInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.OverdraftInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ProductResponse;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ActiveProcessClient implements DBSClient {

    /**
     * Path segments appended to the base URI: one for the shared process POST, the other for the
     * product GET.
     */
    private static final String ANOTHER_PROCESS = "anotherProcess";
    private static final String PRODUCT_CATALOG = "product-catalog";
    private DBSDataProvider dataProvider;
    private URI baseUri;
    /**
     * Both parsers are fixed at construction; unlike the data provider and base URI, they have no
     * setters.
     */
    final ActiveProcessParser activeProcessParser;
    final AnotherProcessParser anotherProcessParser;


    public ActiveProcessClient(DBSDataProvider dataProvider, URI baseUri) {
        // Convenience constructor that wires in the default Gson-based parsers.
        this(dataProvider, baseUri, new DefaultActiveProcessParser(), new DefaultAnotherProcessParser());
    }

    /**
     * @param dataProvider         DataProvider used to execute the requests
     * @param baseUri              Base URI
     * @param activeProcessParser  Parser for the product list
     * @param anotherProcessParser Parser for the another process responses
     */
    public ActiveProcessClient(DBSDataProvider dataProvider, URI baseUri, ActiveProcessParser activeProcessParser,
            AnotherProcessParser anotherProcessParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.activeProcessParser = activeProcessParser;
        this.anotherProcessParser = anotherProcessParser;
    }

    /**
     * Used to create request object
     *
     * @return Request
     */
    private Request buildGetAnotherProcessRequest(AnotherProcessRequest request) {
        // The builder is rebuilt from the current base URI on every call, so a later setBaseURI
        // affects only requests built afterwards. appendPath adds a segment after the existing
        // path, so a base path of /api becomes /api/anotherProcess.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath(ANOTHER_PROCESS);
        // Empty and null user ids both end up as null before serializing. The caller's request
        // object itself is changed, not a copy.
        if (TextUtils.isEmpty(request.getUserId())) {
            request.setUserId(null);
        }
        FormatterJSON formatterJSON = new FormatterJSON(request);

        // The body is the JSON text of the request, sent as POST with the Content-Type header from
        // getHeaders.
        return new Request(getHeaders(), formatterJSON.formatterJSONString(),
                "POST", uriBuilder.build().toString());
    }

    /**
     * Used to create request object
     *
     * @return Request
     */
    private Request buildGetProductsRequest() {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath(PRODUCT_CATALOG);

        // No body is sent for the catalog GET; only the JSON Content-Type header goes with it.
        return new Request(getHeaders(), null,
                "GET", uriBuilder.build().toString());
    }

    /**
     * Get the the base URI
     *
     * @return The base URI
     */
    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Used to get Cards another process
     */
    public void getCardsAnotherProcess(AnotherProcessRequest request, final CardsAnotherProcessListener listener) {
        // The request is built, and the user id normalized, before execute is called, so any
        // exception from building happens in the caller's thread of control.
        dataProvider.execute(buildGetAnotherProcessRequest(request), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                // Only the cards operation parses the error body, so its listener can read
                // structured error details. With the default parser this value is null when the
                // body cannot be parsed, even after its retry.
                CardsInteractionResponse cardsResponse = anotherProcessParser.parseCard(response.getStringResponse());
                listener.onError(response, cardsResponse);
            }

            @Override
            public void onSuccess(Response response) {
                CardsInteractionResponse cardsResponse = anotherProcessParser.parseCard(response.getStringResponse());
                listener.onSuccess(cardsResponse);
            }
        });
    }

    /**
     * Used to get Change Cards another process
     */
    public void getChangeCardsAnotherProcess(AnotherProcessRequest request,
            final ChangeCardsAnotherProcessListener listener) {
        dataProvider.execute(buildGetAnotherProcessRequest(request), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                // The error response is passed through unparsed; the change-cards listener gets no
                // decoded body on failure.
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                // Decoding happens inside the callback, so parser exceptions surface there rather
                // than in getChangeCardsAnotherProcess.
                ChangeCardsInteractionResponse changeCardsResponse = anotherProcessParser.parseChangeCard(
                        response.getStringResponse());
                listener.onSuccess(changeCardsResponse);
            }
        });
    }

    /**
     * Getter for DataProvider
     *
     * @return dataProvider - DataProvider used to execute the request
     */
    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Used to Add custom headers
     *
     * @return Map {@link Map} - The headers
     */
    public Map<String, String> getHeaders() {
        // A fresh map is returned on each call, so callers or subclasses can add entries without
        // affecting other requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Used to get Loan another process
     */
    public void getLoanAnotherProcess(AnotherProcessRequest request, final LoanAnotherProcessListener listener) {
        dataProvider.execute(buildGetAnotherProcessRequest(request), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                // On failure the loan listener receives only the raw response.
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                // The same POST as the other process calls; only the parser method that decodes
                // the success body differs.
                LoanInteractionResponse loanResponse = anotherProcessParser.parseLoan(response.getStringResponse());
                listener.onSuccess(loanResponse);
            }
        });
    }

    /**
     * Used to get Overdraft another process
     */
    public void getOverdraftAnotherProcess(AnotherProcessRequest request, final OverdraftAnotherProcessListener listener) {
        dataProvider.execute(buildGetAnotherProcessRequest(request), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                // On failure the overdraft listener receives only the raw response.
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                OverdraftInteractionResponse overdraftResponse = anotherProcessParser.parseOverdraft(
                        response.getStringResponse());
                listener.onSuccess(overdraftResponse);
            }
        });
    }

    /**
     * Used to get products
     */
    public void getProducts(final ActiveProcessListener activeProcessListener) {
        dataProvider.execute(buildGetProductsRequest(), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response erroResponse) {
                activeProcessListener.onError(erroResponse);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // The body is expected to be a JSON array of products; the default parser maps it
                // with a generic list type.
                List<ProductResponse> product = activeProcessParser.parseList(response.getStringResponse());
                activeProcessListener.onSuccess(product);
            }
        });
    }

    /**
     * Set the Base URI
     *
     * @param baseUri Base URI
     */
    @Override
    public void setBaseURI(@NotNull URI baseUri) {
        // Requests already built keep the URI they were built with.
        this.baseUri = baseUri;
    }

    /**
     * Set the data provider
     *
     * @param dataProvider DataProvider used to execute the requests
     */
    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Takes effect for the next execute call; earlier requests were already handed to the
        // previous provider.
        this.dataProvider = dataProvider;
    }
}
