package com.galdalor.model.client.productsummarysettings;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.productsummarysettings.model.DefaultProductSummarySettingsParser;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySettingsListener;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySettingsParser;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Fetches product summary settings with a GET on the base URI and hands the parsed list to a
 * listener.
 */
public class ProductSummarySettingsClient implements DBSClient {
    /**
     * Fixed at construction; unlike the data provider and base URI, it cannot be replaced later.
     */
    final ProductSummarySettingsParser productSummarySettingsParser;
    private URI baseUri;
    private DBSDataProvider dataProvider;

    /**
     * Constructor accepting a base url, leaving the data provider unset
     *
     * @param baseUri, {@link URI}
     */
    public ProductSummarySettingsClient(URI baseUri) {
        // The data provider starts as null here, so setDataProvider must be called before
        // getProductSummarySettingsRecipies, or that call throws NullPointerException.
        this(null, baseUri, new DefaultProductSummarySettingsParser());
    }

    /**
     * Constructor accepting a DBSDataProvider and a base DBS url, using the default parser
     *
     * @param dataProvider, {@link DBSDataProvider} used to execute every request.
     * @param baseUri,      {@link URI}
     */
    public ProductSummarySettingsClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultProductSummarySettingsParser());
    }

    /**
     * Constructor accepting a DBSDataProvider, a base DBS url, and a parser
     *
     * @param dataProvider,                {@link DBSDataProvider} used to execute every request.
     * @param baseUri,                     {@link URI}
     * @param productSummarySettingsParser {@link ProductSummarySettingsParser} used to parse the response
     */
    public ProductSummarySettingsClient(DBSDataProvider dataProvider, URI baseUri, ProductSummarySettingsParser productSummarySettingsParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.productSummarySettingsParser = productSummarySettingsParser;
    }

    /**
     *
     * @return @link{Request} used for getting product summary settings
     */
    private Request buildGetRequest() {
        // The request targets the base URI exactly as set, with no path or query appended, so the
        // settings endpoint must be the base URI itself.
        final Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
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
     *
     * @param listener, {@link ProductSummarySettingsListener} used to treat the response or any error that may appear
     */
    public void getProductSummarySettingsRecipies(final ProductSummarySettingsListener listener) {
        // The listener is only reached through these callbacks; nothing is returned to the caller.
        dataProvider.execute(buildGetRequest(), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // A malformed body makes the default parser throw here, and listener.onError is
                // not called.
                listener.onSuccess(productSummarySettingsParser.parseList(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                // The raw response is passed through so the listener can inspect status and body
                // itself.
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
