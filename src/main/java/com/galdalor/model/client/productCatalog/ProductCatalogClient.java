/*
 * Fetches bundle details for a product and turns the JSON reply into ProductCatalogItem objects.
 * getBundleDetails builds a GET URL from the base URI plus the product id and a fixed segment,
 * then sends it through the DBSDataProvider. On success it passes the string body through the
 * injected parser before calling the listener. The provider and base URI are mutable, and both
 * must be set before a request is made.
 */
package com.galdalor.model.client.productCatalog;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.productCatalog.data.DefaultEProductCatalogParser;
import com.galdalor.model.client.productCatalog.data.EProductCatalogParser;
import com.galdalor.model.client.productCatalog.listener.ProductCatalogListener;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ProductCatalogClient implements DBSClient {
    /**
     * Last path segment of every bundle-details request.
     */
    private static final String BUNDLE_DETAILS = "bundle-details";
    private static final String TAG = ProductCatalogClient.class.getSimpleName();

    private DBSDataProvider dataProvider;

    private URI baseUri;
    /**
     * Parser fixed at construction; the shorter constructors supply DefaultEProductCatalogParser.
     */
    final EProductCatalogParser eProductCatalogParser;

    public ProductCatalogClient(URI baseUri) {
        // Leaves the data provider null, so setDataProvider must be called before getBundleDetails
        // does anything.
        this(null, baseUri, new DefaultEProductCatalogParser());
    }
    public ProductCatalogClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultEProductCatalogParser());
    }

    public ProductCatalogClient(DBSDataProvider dataProvider, URI baseUri, EProductCatalogParser eProductCatalogParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.eProductCatalogParser = eProductCatalogParser;
    }

    private Request buildBundleDetailsRequest(String productId) {
        // Appends two encoded path segments to the base URI, so a base ending in /catalog with
        // product id 42 gives .../catalog/42/bundle-details. A null base URI throws
        // NullPointerException here.
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath(productId);
        builder.appendPath(BUNDLE_DETAILS);

        return new Request(getHeaders(), null, "GET", URI.create(builder.build().toString()));
    }

    @Override
    public URI getBaseURI() {
        return this.baseUri;
    }

    public void getBundleDetails(String productId, final ProductCatalogListener listener) {
        // With no provider the call returns quietly and the listener is never invoked.
        if (getDataProvider() == null){
            return;
        }

        getDataProvider().execute(buildBundleDetailsRequest(productId), new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                // Parsing runs inside the provider callback, and whatever the parser returns is
                // passed straight to the listener.
                listener.onSuccess(eProductCatalogParser.parse(response.getStringResponse()));
            }
        });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    public Map<String, String> getHeaders() {
        // A new map per call, so callers may modify it without affecting later requests.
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
}
