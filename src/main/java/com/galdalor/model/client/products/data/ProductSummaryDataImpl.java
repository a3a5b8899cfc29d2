/*
 * Loads a product summary over a DBSDataProvider and turns it into the product kinds a caller's
 * listener receives. A GET request is built, with auth headers only for network providers. One of
 * two nested listener classes is attached, and that listener parses the response body with the
 * parser shared through the outer instance. The result is built from seven standard kinds plus the
 * custom kinds, with empty kinds optionally dropped. Every failure is reported through the
 * caller's onError with a Response. A bad URI or a null parse result produces code 500, and a
 * status outside 200 to 399 passes the body and the original code through.
 */
package com.galdalor.model.client.products.data;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.ProductKindsListener;
import com.galdalor.android.client.productsummary.ProductSummaryParser;
import com.galdalor.android.client.productsummary.data.ProductSummaryData;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.domain.TotalBalance;
import com.galdalor.android.client.productsummary.dto.ProductSummary;
import com.galdalor.android.client.productsummary.dto.productsKind.CustomProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Default implementation of the {@link ProductSummaryData}.
 */
public final class ProductSummaryDataImpl implements ProductSummaryData {

    /**
     * Log tag for the errors logged in the two load methods.
     */
    private final static String TAG = "ProductSummaryDataImpl";

    /**
     * Read by both nested listener classes through their dataImpl reference when a response
     * arrives.
     */
    final ProductSummaryParser productSummaryParser;

    /**
     * Class Constructor.
     *
     * @param productSummaryParser the parser used to process the response from the product summary
     * resolution request
     */
    public ProductSummaryDataImpl(ProductSummaryParser productSummaryParser) {
        this.productSummaryParser = productSummaryParser;
    }

    /**
     * Used when isExternal is true. It keeps the order of collectProductKindsToList but drops null
     * kinds and kinds whose product list is null or empty. For example, 7 standard plus 2 custom
     * kinds gives 9 entries, and if savings is null and loans has no products, 7 remain.
     */
    final List<ProductKind> collectProductKindWithExternalAllowance(ProductSummary productSummary) {
        List<ProductKind> productKindList = new ArrayList<>(collectProductKindsToList(productSummary));
        List<ProductKind> removalList = new ArrayList<>();
        for (ProductKind productKind : productKindList) {
            if (productKind == null || productKind.getProducts() == null || productKind.getProducts()
                    .isEmpty()) {
                removalList.add(productKind);
            }
        }
        // Removal happens after the loop because removing from the list during the for-each loop
        // would throw ConcurrentModificationException.
        productKindList.removeAll(removalList);
        return productKindList;
    }

    /**
     * Builds the list in a fixed order: current accounts, savings, term deposits, credit cards,
     * debit cards, loans, investments, then all custom kinds. Standard kinds that are absent stay
     * in the list as null entries.
     */
    final List<ProductKind> collectProductKindsToList(ProductSummary productSummary) {
        List<ProductKind> productKinds = new ArrayList<>();
        productKinds.add(productSummary.getCurrentAccounts());
        productKinds.add(productSummary.getSavingsAccounts());
        productKinds.add(productSummary.getTermDeposits());
        productKinds.add(productSummary.getCreditCards());
        productKinds.add(productSummary.getDebitCards());
        productKinds.add(productSummary.getLoans());
        productKinds.add(productSummary.getInvestmentAccounts());
        List<CustomProductKind> customProductKinds = productSummary.getCustomProductKinds();
        // A null custom-kind list throws NullPointerException here instead of being treated as
        // empty.
        Objects.requireNonNull(customProductKinds);
        productKinds.addAll(customProductKinds);
        return productKinds;
    }

    /**
     * Returns a new map each call. It holds a copy of the auth client's tokens, or is empty when
     * the client has none.
     */
    @NonNull
    private HashMap<String, String> getAuthHeaders() {
        Backbase backbase = Backbase.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        if (backbase.getAuthClient().getAuthTokens() != null) {
            headers.putAll(backbase.getAuthClient().getAuthTokens());
        }
        return headers;
    }

    /**
     * Always uses GET. The given URI is turned into a string and parsed again, and that parse is
     * what can throw URISyntaxException.
     */
    public Request buildRequest(final URI uri, final DBSDataProvider dataProvider) throws URISyntaxException {
        Request request = new Request();
        request.setRequestMethod("GET");
        request.setUri(new URI(uri + ""));
        // Only a NetworkDBSDataProvider gets auth headers. Any other provider receives the request
        // with no headers set.
        if (dataProvider instanceof NetworkDBSDataProvider) {
            request.setHeaders(getAuthHeaders());
        }
        return request;
    }

    /**
     * Hands the request to the provider with a LoadProductDBSListener that reports to the caller's
     * listener. If the URI cannot be built, the error is logged and the listener gets a 500
     * Response carrying the syntax error's reason. That happens on the calling thread, before any
     * request runs.
     */
    @Override
    public void loadProducts(final URI uri, final DBSDataProvider dataProvider, ProductKindsListener listener,
                             final boolean isExternal) {
        try {
            dataProvider.execute(buildRequest(uri, dataProvider), new LoadProductDBSListener(this, listener, isExternal));
        } catch (URISyntaxException e) {
            BBLogger.error(TAG, e);
            Response response = new Response();
            response.setErrorMessage(e.getReason());
            response.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            listener.onError(response);
        }
    }

    /**
     * Works like loadProducts but reports ProductKindsExtended through a
     * LoadProductDBSExtendedListener. It also catches a NullPointerException thrown while building
     * or executing the request, reporting its message with code 500.
     */
    public void loadProductsWithAdditions(
            final URI uri, final DBSDataProvider dataProvider, ProductKindsExtendedListener listener,
            final boolean isExternal) {
        try {
            dataProvider.execute(buildRequest(uri, dataProvider), new LoadProductDBSExtendedListener(this, listener, isExternal));
        } catch (URISyntaxException e) {
            BBLogger.error(TAG, e);
            Response response = new Response();
            response.setErrorMessage(e.getReason());
            response.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            listener.onError(response);
        } catch (NullPointerException e) {
            BBLogger.error(TAG, e);
            Response response = new Response();
            response.setErrorMessage(e.getMessage());
            response.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            listener.onError(response);
        }
    }

    /**
     * Turns provider callbacks into ProductKindsExtendedListener calls. On success it parses the
     * body and attaches the summary's additions map to the result.
     */
    public static final class LoadProductDBSExtendedListener implements DBSDataProviderListener {

        final ProductSummaryDataImpl dataImpl;

        final ProductKindsExtendedListener productKindsExtendedListener;

        final boolean isExternal;

        public LoadProductDBSExtendedListener(ProductSummaryDataImpl dataImpl,
                                              ProductKindsExtendedListener productKindsExtendedListener, boolean isExternal) {
            this.dataImpl = dataImpl;
            this.productKindsExtendedListener = productKindsExtendedListener;
            this.isExternal = isExternal;
        }

        /**
         * Provider-level failures reach the caller unchanged.
         */
        @Override
        public void onError(Response response) {
            productKindsExtendedListener.onError(response);
        }

        @Override
        public void onSuccess(Response response) {

            int responseCode = response.getResponseCode();
            // Any code from 200 to 399 counts as success and is parsed, so both 204 and 304 take
            // this branch. A code such as 404 or 500 goes to the else branch.
            if (responseCode >= 200 && responseCode < 400) {
                ProductSummary productSummary = dataImpl.productSummaryParser.parse(response.getStringResponse());
                // The parser returned nothing usable, so a synthetic 500 error is sent. The return
                // stops the code below from reading a null summary.
                if (productSummary == null) {
                    Response errorResponse = new Response();
                    errorResponse.setErrorMessage("CANNOT PARSE FILE");
                    errorResponse.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
                    productKindsExtendedListener.onError(errorResponse);
                    return;
                }

                // The total balance stays null when the summary has none, and the result is still
                // built and delivered.
                TotalBalance totalBalance = null;
                if (productSummary.getAggregatedBalance() != null) {
                    totalBalance = new TotalBalance(
                            productSummary.getAggregatedBalance().getValue(),
                            productSummary.getAggregatedBalance().getCurrency()
                    );
                }

                // isExternal selects the filtered list, with no null or empty kinds. Otherwise the
                // full list is used, nulls included.
                ProductKindsExtended productKinds = new ProductKindsExtended(totalBalance, isExternal ? dataImpl
                        .collectProductKindWithExternalAllowance(productSummary)
                        : dataImpl.collectProductKindsToList(productSummary), productSummary.getAdditions());

                productKindsExtendedListener.onSuccess(productKinds);
            }
            else {
                // The response body becomes the error message, and the server's status code is
                // kept.
                Response errorResponse = new Response();
                errorResponse.setErrorMessage(response.getStringResponse());
                errorResponse.setResponseCode(responseCode);
                productKindsExtendedListener.onError(errorResponse);
            }
        }
    }

    /**
     * Same flow as LoadProductDBSExtendedListener, but it builds a plain ProductKinds without
     * additions and reports to a ProductKindsListener.
     */
    public static final class LoadProductDBSListener implements DBSDataProviderListener {

        final ProductSummaryDataImpl dataImpl;

        final ProductKindsListener productKindsListener;

        final boolean isExternal;

        public LoadProductDBSListener(ProductSummaryDataImpl dataImpl,
                                      ProductKindsListener productKindsListener, boolean isExternal) {
            this.dataImpl = dataImpl;
            this.productKindsListener = productKindsListener;
            this.isExternal = isExternal;
        }

        @Override
        public void onError(Response response) {
            productKindsListener.onError(response);
        }

        @Override
        public void onSuccess(Response response) {

            int responseCode = response.getResponseCode();
            // The status range is the same as in the extended listener: 200 to 399 is parsed and
            // anything else is reported as an error with its body.
            if (responseCode >= 200 && responseCode < 400) {
                ProductSummary productSummary = dataImpl.productSummaryParser.parse(response.getStringResponse());
                // A null parse result is reported as a 500 error, and the method returns early.
                if (productSummary == null) {
                    Response errorResponse = new Response();
                    errorResponse.setErrorMessage("CANNOT PARSE FILE");
                    errorResponse.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
                    productKindsListener.onError(errorResponse);
                    return;
                }

                TotalBalance totalBalance = null;
                if (productSummary.getAggregatedBalance() != null) {
                    totalBalance = new TotalBalance(
                            productSummary.getAggregatedBalance().getValue(),
                            productSummary.getAggregatedBalance().getCurrency()
                    );
                }

                // The isExternal choice works as in the extended listener. The filtered list drops
                // null and empty kinds, and the unfiltered list keeps them.
                ProductKinds productKinds = new ProductKinds(totalBalance, isExternal ? dataImpl
                        .collectProductKindWithExternalAllowance(productSummary)
                        : dataImpl.collectProductKindsToList(productSummary));

                productKindsListener.onSuccess(productKinds);
            }
            else {
                // Passes the body text and the original status code on to the caller.
                Response errorResponse = new Response();
                errorResponse.setErrorMessage(response.getStringResponse());
                errorResponse.setResponseCode(responseCode);
                productKindsListener.onError(errorResponse);
            }
        }
    }
}
