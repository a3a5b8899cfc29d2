/*
 * Fetches the product summary from the presentation service, parses it and delivers the result as
 * ProductKinds. loadProducts calls getProductKinds with no params. getProductKinds builds a GET
 * request and runs it on the given DBSDataProvider. A LoadProductDBSListener then receives the
 * result. On a 2xx or 3xx response that listener parses the body with the injected parser and
 * builds an optional TotalBalance. It then hands the listener either every product kind or only
 * those filtered for external transfer. Each request rewrites the server URL held in the shared
 * dbsClientPath.
 */
package com.galdalor.android.client.productsummary.data;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.ProductKindsListener;
import com.galdalor.android.client.productsummary.ProductSummaryParser;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.domain.TotalBalance;
import com.galdalor.android.client.productsummary.dto.ProductSummary;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.productsKind.CustomProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class ProductSummaryDataImpl extends DBSDataImpl implements ProductSummaryData {

    /**
     * This name is used for the DbsClientPath built here and also by the client, which strips it
     * from a base URL.
     */
    public static final String PRODUCT_SUMMARY_PRESENTATION_SERVICE = "product-summary-presentation-service";
    private static final String PRODUCT_SUMMARY_ENDPOINT = "/productsummary";
    private final ProductSummaryParser productSummaryParser;
    private DbsClientPath dbsClientPath;

    public ProductSummaryDataImpl(ProductSummaryParser parser) {
        this(parser, BackbaseInstance.require());
    }

    /**
     * The server URL taken from the configuration only sets the initial path; getProductKinds
     * replaces it with the caller's baseUrl on every request.
     */
    public ProductSummaryDataImpl(ProductSummaryParser parser, Backbase backbase) {
        this(parser, backbase, new DbsClientPath(
            backbase.getConfiguration().getExperienceConfiguration().getServerURL(),
            PRODUCT_SUMMARY_PRESENTATION_SERVICE));
    }

    public ProductSummaryDataImpl(ProductSummaryParser productSummaryParser, Backbase instance, DbsClientPath dbsClientPath) {
        super(instance);
        this.productSummaryParser = productSummaryParser;
        this.dbsClientPath = dbsClientPath;
    }

    @NonNull
    private HashMap<String, String> getAuthenticationHeaders() {
        Backbase instance = BackbaseInstance.require();
        HashMap<String, String> hashMap = new HashMap<>();
        if (instance.getAuthClient().getAuthTokens() != null) {
            hashMap.putAll(instance.getAuthClient().getAuthTokens());
        }
        return hashMap;
    }

    @Deprecated
    @VisibleForTesting
    public Request buildRequest(URI baseUrl, DBSDataProvider dbsDataProvider)
        throws URISyntaxException {
        Request request = new Request();
        request.setRequestMethod("GET");
        request.setUri(new URI(baseUrl + PRODUCT_SUMMARY_ENDPOINT));

        // Auth headers are added only for network-backed providers; other providers get a request
        // with no headers.
        if (dbsDataProvider instanceof NetworkDBSDataProvider) {
            request.setHeaders(getAuthenticationHeaders());
        }
        return request;
    }

    @Override
    public void getProductKinds(Params params, URI baseUrl, DBSDataProvider dbsDataProvider,
        ProductKindsListener productKindsListener, boolean isExternalTransfer) {
        // This must run before getCompletePath below, so the request uses this call's baseUrl.
        // Because dbsClientPath is a shared field, overlapping calls with different base URLs
        // overwrite each other's value.
        dbsClientPath.setServerUrl(baseUrl.toString());

        Request request = buildGetRequest(dbsClientPath.getCompletePath(), PRODUCT_SUMMARY_ENDPOINT,
            params, dbsDataProvider);

        // The external-transfer flag is fixed on the listener here and decides later whether
        // results are filtered.
        dbsDataProvider.execute(request, new LoadProductDBSListener(
            productKindsListener, isExternalTransfer));
    }

    @Override
    public void loadProducts(URI baseUrl, DBSDataProvider dbsDataProvider,
        ProductKindsListener productKindsListener,
        boolean isExternalTransfer) {
        // With null params the request carries no query parameters beyond those buildGetRequest
        // adds itself.
        getProductKinds(null, baseUrl, dbsDataProvider, productKindsListener, isExternalTransfer);
    }

    /**
     * Adapts the provider's raw Response into ProductKinds, or into an error Response, for one
     * request. It keeps the caller's listener and the filtering flag given at construction.
     */
    public class LoadProductDBSListener implements DBSDataProviderListener {

        final ProductKindsListener productKindsListener;
        final boolean isExternal;

        public LoadProductDBSListener(ProductKindsListener productKindsListener, boolean isExternal) {
            this.productKindsListener = productKindsListener;
            this.isExternal = isExternal;
        }

        /**
         * The lists in the parsed ProductSummary are edited in place. For example, a kind with
         * three products of which one allows external transfer stays with that one product. A kind
         * where none allow it, or that is null or has no product list, is dropped entirely.
         */
        private List<ProductKind> collectProductKindWithExternalAllowance(
            @NonNull ProductSummary productSummary) {
            List<ProductKind> productKindList = new ArrayList<>(
                collectProductKindsToList(productSummary));
            List<ProductKind> emptyProductKinds = new ArrayList<>();
            for (ProductKind productKind : productKindList) {
                if (productKind != null && productKind.getProducts() != null) {
                    removeProductsWithNoExternalTransferAllowed(productKind);
                }
                if (productKind == null || productKind.getProducts() == null || productKind
                    .getProducts()
                    .isEmpty()) {
                    emptyProductKinds.add(productKind);
                }
            }
            // All null and emptied kinds are collected first and removed after the loop, so the
            // list is not changed while it is being iterated.
            productKindList.removeAll(emptyProductKinds);
            return productKindList;
        }

        /**
         * Seven standard kinds are added in a fixed order even when null, so the unfiltered result
         * can contain null entries. Custom kinds, if present, are appended after them.
         */
        private List<ProductKind> collectProductKindsToList(@NonNull ProductSummary productSummary) {
            List<ProductKind> productKindList = new ArrayList<>();
            productKindList.add(productSummary.getCurrentAccounts());
            productKindList.add(productSummary.getSavingsAccounts());
            productKindList.add(productSummary.getTermDeposits());
            productKindList.add(productSummary.getCreditCards());
            productKindList.add(productSummary.getDebitCards());
            productKindList.add(productSummary.getLoans());
            productKindList.add(productSummary.getInvestmentAccounts());

            List<CustomProductKind> customKinds = productSummary.getCustomProductKinds();
            if (customKinds != null) {
                productKindList.addAll(customKinds);
            }

            return productKindList;
        }

        private void removeProductsWithNoExternalTransferAllowed(
            @NonNull ProductKind productKind) {
            if (productKind.getProducts() == null) {
                return;
            }

            // Removing through the iterator allows deletion during traversal. Elements that are
            // not Product instances are always kept.
            for (ListIterator<?> iter = productKind.getProducts().listIterator(); iter.hasNext(); ) {
                Object next = iter.next();
                if (next instanceof Product && !((Product) next).isExternalTransferAllowed()) {
                    iter.remove();
                }
            }
        }

        @Override
        public void onError(Response errorResponse) {
            productKindsListener.onError(errorResponse);
        }

        @Override
        public void onSuccess(Response response) {
            int responseCode = response.getResponseCode();

            // Any code from 200 up to 399 is handled as success, so a 3xx response body is also
            // parsed.
            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                ProductSummary productSummary = productSummaryParser.parse(response.getStringResponse());
                // A null result from the parser is reported as a 500 error, not as an empty
                // success.
                if (productSummary == null) {
                    Response errorResponse = new Response();
                    errorResponse.setErrorMessage("CANNOT PARSE FILE");
                    errorResponse.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
                    productKindsListener.onError(errorResponse);
                    return;
                }

                // The total balance is null when the summary carries no aggregated balance.
                TotalBalance totalBalance =
                    productSummary.getAggregatedBalance() != null ? new TotalBalance(
                        productSummary.getAggregatedBalance().getValue(),
                        productSummary.getAggregatedBalance().getCurrency()) : null;

                ProductKinds productKindList = new ProductKinds(
                    totalBalance, isExternal
                    ? collectProductKindWithExternalAllowance(productSummary)
                    : collectProductKindsToList(productSummary));
                productKindsListener.onSuccess(productKindList);
            } else {
                // For 4xx and 5xx codes the raw body becomes the error message, and the original
                // status code is kept.
                Response errorResponse = new Response();
                errorResponse.setErrorMessage(response.getStringResponse());
                errorResponse.setResponseCode(responseCode);
                productKindsListener.onError(errorResponse);
            }
        }
    }
}
