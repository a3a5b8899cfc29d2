package com.galdalor.android.client.productsummary;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.client.productsummary.data.ProductSummaryData;
import com.galdalor.android.client.productsummary.data.ProductSummaryDataImpl;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.util.ProductConverter;
import com.galdalor.android.common.utils.dbs.DbsClientUtils;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.selector.RecipientContract;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.ArrayList;
import java.util.Map;

/**
 * Multipurpose internal API client interacting with the product summary presentation service.
 * <br>
 * <br>
 * You can use this API to fetch {@link ProductKinds}.
 */
public class ProductSummaryClient implements DBSClient, RecipientContract {

    private DBSDataProvider dbsDataProvider;
    private URI serverUri;
    private ProductSummaryData productSummaryData;
    /**
     * Shared cache for every load path; it holds whichever list was fetched last, filtered by
     * external allowance or not. Errors leave it unchanged.
     */
    ProductKinds productKinds;

    /**
     * The data provider stays null here, so call setDataProvider before loading; the default data
     * layer executes requests on that provider.
     */
    public ProductSummaryClient(URI baseUrl) {
        this(null, baseUrl);
    }

    public ProductSummaryClient(DBSDataProvider dbsDataProvider, URI baseUrl) {
        this(dbsDataProvider, baseUrl, new DefaultProductSummaryParser());
    }

    public ProductSummaryClient(DBSDataProvider dbsDataProvider, URI baseUrl, ProductSummaryParser parser) {
        this(dbsDataProvider, baseUrl, new ProductSummaryDataImpl(parser));
    }

    public ProductSummaryClient(DBSDataProvider dbsDataProvider, URI baseUrl, ProductSummaryData productSummaryData) {
        this.dbsDataProvider = dbsDataProvider;
        // Stored without the service-name segment, because the data layer appends the service name
        // again through its own path builder.
        this.serverUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(baseUrl, ProductSummaryDataImpl.PRODUCT_SUMMARY_PRESENTATION_SERVICE);
        this.productSummaryData = productSummaryData;
    }

    /**
     * Gets the base URI, without the path to Product Summary Service.
     *
     * @return The base URI.
     */
    @Override
    public URI getBaseURI() {
        return serverUri;
    }

    /**
     * Gets the cached, latest retrieved, {@link ProductKinds}.
     * <br>
     * <br>
     * The cached product kinds are the last retrieved with one of these methods:
     * <br>
     * {@link #getProductKinds(Params, ProductKindsListener)}.
     * <br>
     * {@link #load(ProductKindsListener, boolean)}.
     * <br>
     * {@link #loadProductsWithExternalAllowance(ProductKindsListener, boolean)}.
     *
     * @return The cached {@link ProductKinds}, if any. Otherwise, {@code null} is returned.
     */
    public ProductKinds getCachedProductKinds() {
        return productKinds;
    }

    /**
     * Gets the {@link DBSDataProvider} used to fetch the product kinds from the Product Summary
     * presentation service.
     *
     * @return The current {@link DBSDataProvider}.
     * @deprecated For advanced use cases only.
     */
    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        return dbsDataProvider;
    }

    @Nullable
    @Override
    public DBSDataProvider getDataProvider() {
        return dbsDataProvider;
    }

    /**
     * Fetches {@link ProductKinds} according to the provided parameters.
     *
     * @param params           The fetching parameters.
     * @param productKindsListener A {@link ProductKindsListener} listener to handle the server
     *                         response.
     */
    public void getProductKinds(Params params, ProductKindsListener productKindsListener) {
        // Passes false, so no external-allowance filtering is done. KindsListener caches the
        // result before forwarding it.
        productSummaryData.getProductKinds(params, serverUri, dbsDataProvider,
            new KindsListener(productKindsListener), false);
    }

    @Override
    public void getRecipients(Map<String, String> params, String identifier,
        RecipientListener recipientListener) {
        // The params argument is not used. forceUpdate is true, so recipients always come from a
        // fresh request, filtered to products that allow external transfer.
        loadProductsWithExternalAllowance(new ProductKindsListener() {
            @Override
            public void onError(Response errorResponse) {
                recipientListener.onError(errorResponse);
            }

            @Override
            public void onSuccess(ProductKinds productKinds) {
                // Empty kinds produce an empty recipient list without calling the converter.
                if (!productKinds.isEmpty()) {
                    recipientListener.onSuccess(
                        ProductConverter.convertProductsToRecipientModelList(productKinds.getProductKindList(),
                            identifier));
                } else {
                    recipientListener.onSuccess(new ArrayList<>());
                }
            }
        }, true);
    }

    /**
     * Returns false as Product summary does not support pagination
     */
    @Override
    public boolean isPaginationSupported() {
        return false;
    }

    /**
     * Fetches product kinds.
     *
     * @param productKindsListener A {@link ProductKindsListener} listener to handle the server
     *                         response.
     * @param forceUpdate          If {@code true} will force a fresh load without checking the
     *                         internal cache, if
     *                         {@code false} an already cached
     *                         {@link ProductKinds} will be used. See
     *                         {@link #getCachedProductKinds()}.
     */
    public void load(ProductKindsListener productKindsListener, boolean forceUpdate) {
        // On a cache hit the listener is called synchronously, before this method returns, and no
        // request is sent.
        if (!forceUpdate && productKinds != null) {
            productKindsListener.onSuccess(productKinds);
            return;
        }

        productSummaryData
            .loadProducts(serverUri, dbsDataProvider, new KindsListener(productKindsListener), false);
    }

    public void loadProductsWithExternalAllowance(ProductKindsListener productKindsListener,
        boolean forceUpdate) {
        // Uses the same cache as load, so a cached unfiltered list is returned as is, without
        // applying the external-allowance filter.
        if (!forceUpdate && productKinds != null) {
            productKindsListener.onSuccess(productKinds);
            return;
        }

        productSummaryData
            .loadProducts(serverUri, dbsDataProvider, new ProductKindsListener() {
                @Override
                public void onError(Response errorResponse) {
                    productKindsListener.onError(errorResponse);
                }

                @Override
                public void onSuccess(ProductKinds products) {
                    // Caches the filtered list before forwarding it, so getCachedProductKinds
                    // already returns it inside the callback.
                    productKinds = products;
                    productKindsListener.onSuccess(products);
                }
            }, true);
    }

    /**
     * Modifies the base URI, it should point to the server, and use
     * {@link ProductSummaryDataImpl#PRODUCT_SUMMARY_PRESENTATION_SERVICE} as service name.
     * <p>
     * For example, "http://demo.example:8081/userprofile/app/v1/".
     *
     * @param baseUrl The base URI.
     */
    @Override
    public void setBaseURI(URI baseUrl) {
        // Normalised in the same way as in the constructor, so callers may pass a URL with or
        // without the service name.
        this.serverUri = DbsClientUtils
            .tryToGetServerUrlWithoutServiceName(baseUrl, ProductSummaryDataImpl.PRODUCT_SUMMARY_PRESENTATION_SERVICE);
    }

    /**
     * Sets the cached {@link ProductKinds}.
     *
     * @param cachedKinds The new value for the cached {@link ProductKinds}.
     * @see #getCachedProductKinds()
     */
    public void setCachedProductKinds(ProductKinds cachedKinds) {
        this.productKinds = cachedKinds;
    }

    /**
     * Sets the {@link DBSDataProvider} used for internal interactions with the Product Summary
     * presentation service.
     *
     * @param dbsDataProvider The {@link DBSDataProvider} for network operations.
     * @see #getDBSDataProvider()
     */
    @Override
    public void setDataProvider(DBSDataProvider dbsDataProvider) {
        this.dbsDataProvider = dbsDataProvider;
    }

    @VisibleForTesting
    public void setProductSummaryData(
        ProductSummaryData productSummaryData) {
        this.productSummaryData = productSummaryData;
    }

    /**
     * Caches successful results in the enclosing client and forwards errors unchanged. A failed
     * request never clears the cache.
     */
    public class KindsListener implements ProductKindsListener {

        private ProductKindsListener productKindsListener;

        public KindsListener(ProductKindsListener productKindsListener) {
            this.productKindsListener = productKindsListener;
        }

        @Override
        public void onError(Response errorResponse) {
            productKindsListener.onError(errorResponse);
        }

        @Override
        public void onSuccess(ProductKinds productKinds) {
            // The cache is written before the listener runs, so the listener sees the new value
            // through getCachedProductKinds.
            ProductSummaryClient.this.productKinds = productKinds;
            productKindsListener.onSuccess(productKinds);
        }
    }
}
