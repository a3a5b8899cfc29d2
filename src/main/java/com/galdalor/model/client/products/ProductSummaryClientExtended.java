/*
 * Extends the product-summary client with page-specific product queries and with networth
 * custom-asset load, create, update and delete calls. Every request is built with a JSON
 * content-type header and run through the data provider, whose callbacks turn the response into
 * parsed objects, response codes or the raw error response. Product loads pick an endpoint by
 * account type in getUri, add per-page query parameters in getUriByPage, filter the result by user
 * visibility and pass it through the no-op setCachedProductKinds. They then flatten or convert it
 * for the caller's listener.
 */
package com.galdalor.model.client.products;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.client.productsummary.DefaultProductSummaryParser;
import com.galdalor.android.client.productsummary.ProductKindsListener;
import com.galdalor.android.client.productsummary.ProductSummaryClient;
import com.galdalor.android.client.productsummary.ProductSummaryParser;
import com.galdalor.android.client.productsummary.data.ProductSummaryData;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.products.data.CustomAssetListener;
import com.galdalor.model.client.products.data.DefaultNetworthProductParser;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.client.products.data.ProductKindsExtended;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;
import com.galdalor.model.client.products.data.ProductSummaryDataImpl;
import com.galdalor.model.client.products.data.UpdateCustomAssetListener;
import com.galdalor.model.client.products.listener.DefaultNetworthParser;
import com.galdalor.model.client.products.listener.NetworthListener;
import com.galdalor.model.client.products.listener.ProductsListener;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSummaryClientExtended extends ProductSummaryClient {

    /**
     * Page Identifier
     **/
    public static final int MY_DASHBOARD = 0;
    /**
     * Page identifiers are the values getUriByPage switches on; any other value, DEFAULT included,
     * leaves the endpoint URI without added query parameters.
     */
    public static final int SELECT_RECIPIENT = 1;
    public static final int UPCOMING_PAYMENTS = 2;
    public static final int PAST_PAYMENTS = 3;
    public static final int E_INVOICE = 4;
    public static final int STANDING_ORDER = 5;

    public static final int INSIGHT = 6;

    /** Account Identifier **/
    public static final int ONLY_CREDIT_ACCOUNT_TYPE = 0;
    /**
     * Account type identifiers are the values getUri switches on; any value outside 0 to 2 uses
     * the all-accounts endpoint.
     */
    public static final int ONLY_DEBIT_ACCOUNT_TYPE = 1;
    public static final int ALL_ACCOUNT_TYPE = 2;

    /**
     * Passed as a page, this reaches the default branch of getUriByPage, so the base endpoint is
     * returned unchanged.
     */
    public static final int DEFAULT = -1;

    /**
     * getUri has no case for this value, so it falls to the default branch and queries all
     * accounts.
     */
    public static final int CURRENT_ACCOUNT_AND_CREDIT_CARDS_TYPE = 3;

    /**
     * Parameter names and comma-separated kind lists for getUriByPage. Each list is appended as
     * one parameter value, so Uri.Builder encodes it, comma included.
     */
    private static final String EXTERNAL_PRODUCT_KIND_IDS = "externalProductKindIds";
    private static final String CURRENT_ACCOUNT_SAVINGS_ACCOUNT = "kind1,kind2";
    private static final String CURRENT_ACCOUNT_SAVINGS_ACCOUNT_SAVINGS = "kind1,kind2,kind8";
    private static final String ESB_PRODUCTS = "esbProducts";

    /** API Url **/
    private static final String ALL_ACCOUNTS = "/client-api/v2/productsummary";
    /**
     * These paths already carry a query string; Uri.Builder in getUriByPage keeps it and adds
     * further parameters after it with an ampersand.
     */
    private static final String ONLY_CREDIT_ACCOUNTS = "/client-api/v2/productsummary?creditAccount=true";
    private static final String ONLY_DEBIT_ACCOUNTS = "/client-api/v2/productsummary?debitAccount=true";
    private static final String NETWORTH = "/client-api/v2/networth";
    /**
     * Appended after NETWORTH to form the delete path, which is then sent as a POST.
     */
    private static final String NETWORTH_DELETE = "/delete";

    /**
     * Plain product loads go through this instance, built with the caller's parser in the
     * three-argument constructor.
     */
    private final ProductSummaryData productSummaryData;
    /**
     * Loads with additions go through this instance, which every constructor builds with a default
     * parser, whatever parser was passed in.
     */
    private final ProductSummaryDataImpl productSummaryDataImpl;
    /**
     * Serializes NetworthProduct request bodies for create, update and delete.
     */
    private final Gson gson = new Gson();
    /**
     * Parses the networth GET response body for loadNetworth.
     */
    DefaultNetworthParser defaultNetworthParser;
    /**
     * Parses the body returned by the create call.
     */
    DefaultNetworthProductParser defaultNetworthProductParser;

    /**
     * Passes null as the data provider to the superclass. The networth methods return without
     * calling their listener whenever getDataProvider() is null.
     */
    public ProductSummaryClientExtended(URI baseURI) {
        super(null, baseURI, new DefaultProductSummaryParser());
        productSummaryData = new ProductSummaryDataImpl(new DefaultProductSummaryParser());
        defaultNetworthParser = new DefaultNetworthParser();
        defaultNetworthProductParser = new DefaultNetworthProductParser();
        productSummaryDataImpl = new ProductSummaryDataImpl(new DefaultProductSummaryParser());
    }

    public ProductSummaryClientExtended(DBSDataProvider dataProvider, URI baseURI) {
        super(dataProvider, baseURI, new DefaultProductSummaryParser());
        productSummaryData = new ProductSummaryDataImpl(new DefaultProductSummaryParser());
        defaultNetworthParser = new DefaultNetworthParser();
        defaultNetworthProductParser = new DefaultNetworthProductParser();
        productSummaryDataImpl = new ProductSummaryDataImpl(new DefaultProductSummaryParser());
    }

    /**
     * The given parser reaches only the superclass and productSummaryData; productSummaryDataImpl
     * still uses a default parser.
     */
    public ProductSummaryClientExtended(DBSDataProvider dataProvider, URI baseURI, ProductSummaryParser parser) {
        super(dataProvider, baseURI, parser);
        productSummaryData = new ProductSummaryDataImpl(parser);
        defaultNetworthParser = new DefaultNetworthParser();
        defaultNetworthProductParser = new DefaultNetworthProductParser();
        productSummaryDataImpl = new ProductSummaryDataImpl(new DefaultProductSummaryParser());
    }

    /**
     * GET on the networth path with no body.
     */
    private Request buildNetworthRequest () {
        URI uri = URI.create(getBaseURI() + NETWORTH);
        return new Request(getHeaders(), null, "GET", uri);
    }

    /**
     * PATCH on the same path as the load, carrying the product as JSON.
     */
    private Request buildUpdateProductRequest (NetworthProduct product ) {
        URI uri = URI.create(getBaseURI() + NETWORTH);
        return new Request(getHeaders(), gson.toJson(product), "PATCH", uri);
    }

    /**
     * Deletion is a POST to the networth path plus "/delete" with the product as the JSON body,
     * not an HTTP DELETE.
     */
    private Request buildDeleteProductRequest (NetworthProduct product ) {
        URI uri = URI.create(getBaseURI() + NETWORTH + NETWORTH_DELETE);
        return new Request(getHeaders(), gson.toJson(product), "POST", uri);
    }

    /**
     * Creation shares its path with the load and update; only the POST method and the body tell
     * them apart.
     */
    private Request buildSaveProductRequest (NetworthProduct product ) {
        URI uri = URI.create(getBaseURI() + NETWORTH);
        return new Request(getHeaders(), gson.toJson(product), "POST", uri);
    }

    /**
     * Builds a fresh map on each call, so a change made to one request's headers does not reach
     * another request.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Returns with no callback when there is no data provider, so the listener may never be
     * called. On success, the whole string body is parsed and handed on.
     */
    public void loadNetworth(NetworthListener listener) {
        if(getDataProvider() == null)
            return;
        getDataProvider().execute(buildNetworthRequest(), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(defaultNetworthParser.parse(response.getStringResponse()));
            }

            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * On success only the HTTP response code is reported; the response body is not read.
     */
    public void deleteCustomAsset(NetworthProduct product, UpdateCustomAssetListener listener) {
        if(getDataProvider() == null)
            return;
        getDataProvider().execute(buildDeleteProductRequest(product), new DBSDataProviderListener() {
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


    /**
     * On success the response body is parsed by defaultNetworthProductParser, and the result goes
     * to the listener.
     */
    public void createCustomAsset (NetworthProduct product, CustomAssetListener listener) {
        if(getDataProvider() == null)
            return;
        getDataProvider().execute(buildSaveProductRequest(product), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(defaultNetworthProductParser.parse(response.getStringResponse()));
            }

            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Same callback shape as deleteCustomAsset, but sends a PATCH and reports only the response
     * code.
     */
    public void updateCustomAsset(NetworthProduct product, UpdateCustomAssetListener listener) {
        if(getDataProvider() == null)
            return;
        getDataProvider().execute(buildUpdateProductRequest(product), new DBSDataProviderListener() {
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

    /**
     * Converts the java.net URI to an Android Uri to append parameters, then back again. Example:
     * E_INVOICE on the all-accounts endpoint gives
     * "<base>/client-api/v2/productsummary?externalProductKindIds=kind1".
     */
    private URI getUriByPage(int page, @NonNull URI baseUri) {
        Uri.Builder builder = Uri.parse(baseUri.toString()).buildUpon();
        switch (page) {
            // The dashboard and insight pages get two parameters: one kind id plus the esbProducts
            // value.
            case MY_DASHBOARD:
            case INSIGHT:
                builder.appendQueryParameter(EXTERNAL_PRODUCT_KIND_IDS, "kind1");
                builder.appendQueryParameter(ESB_PRODUCTS, "CREDIT_CARD");
                break;
            case UPCOMING_PAYMENTS:
            case PAST_PAYMENTS:
                builder.appendQueryParameter(EXTERNAL_PRODUCT_KIND_IDS,
                        CURRENT_ACCOUNT_SAVINGS_ACCOUNT);
                break;
            case SELECT_RECIPIENT:
                builder.appendQueryParameter(EXTERNAL_PRODUCT_KIND_IDS,
                        CURRENT_ACCOUNT_SAVINGS_ACCOUNT_SAVINGS);
                break;
            case E_INVOICE:
            case STANDING_ORDER:
                builder.appendQueryParameter(EXTERNAL_PRODUCT_KIND_IDS, "kind1");
                break;
            // Returns the base URI itself, skipping the rebuild, so unknown pages query the bare
            // endpoint.
            default:
                return baseUri;
        }
        return URI.create(builder.build().toString());
    }

    /**
     * Builds the endpoint from the base URI and account type, then lets getUriByPage add the
     * page's parameters.
     */
    private URI getUri(int accountType, int page) {
        switch (accountType) {
            case ALL_ACCOUNT_TYPE:
                return getUriByPage(page, URI.create(getBaseURI() + ALL_ACCOUNTS));

            case ONLY_CREDIT_ACCOUNT_TYPE:
                return getUriByPage(page, URI.create(getBaseURI() + ONLY_CREDIT_ACCOUNTS));

            case ONLY_DEBIT_ACCOUNT_TYPE:
                return getUriByPage(page,URI.create(getBaseURI() + ONLY_DEBIT_ACCOUNTS));

            default:
                return getUriByPage(page,URI.create(getBaseURI() + ALL_ACCOUNTS));
        }
    }


    /**
     * Loads through productSummaryDataImpl, passing true as the final argument. The wrapping
     * listener filters and caches the result before forwarding it.
     */
    private void loadProductsWithAdditions(int accountType, int page,
                                           final ProductKindsExtendedListener listener) {

        final URI uri = getUri(accountType, page);

        productSummaryDataImpl.loadProductsWithAdditions(uri, getDataProvider(), new ProductKindsExtendedListener() {
            @Override
            public void onSuccess(ProductKindsExtended productKinds) {
                // The return value is not used, so the listener gets whatever this call leaves in
                // the same productKinds object.
                UtilProduct.filterProductKindByUserVisibility(productKinds);
                // Qualified with the outer class because this runs inside an anonymous listener.
                // The override below makes it a no-op unless a subclass replaces it.
                ProductSummaryClientExtended.this.setCachedProductKinds(productKinds);
                listener.onSuccess(productKinds);
            }

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }
        }, true);
    }

    /**
     * override if you do not want to cache product kinds
     * @param productKinds
     */
    @Override
    public void setCachedProductKinds(ProductKinds productKinds) {
        // don't do anything to cache the product kinds
    }

    /**
     * Same flow as loadProductsWithAdditions, but through productSummaryData with the plain
     * ProductKinds listener type.
     */
    private void loadProductsWithExternalAllowance(int accountType,
                                                   int page, final ProductKindsListener listener) {

        final URI uri = getUri(accountType, page);

        productSummaryData.loadProducts(uri, getDataProvider(), new ProductKindsListener() {
            @Override
            public void onSuccess(ProductKinds productKinds) {
                UtilProduct.filterProductKindByUserVisibility(productKinds);
                ProductSummaryClientExtended.this.setCachedProductKinds(productKinds);
                listener.onSuccess(productKinds);
            }

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }
        }, true);
    }

    /**
     * An empty result gives the listener a new empty list without calling the extractor. Otherwise
     * the kinds are flattened first, and then the product list is read from them.
     */
    public void getProducts(int accountType, int page, final ProductsListener listener) {

        loadProductsWithExternalAllowance(accountType, page, new ProductKindsListener() {
            @Override
            public void onSuccess(ProductKinds productKinds) {
                if(!productKinds.isEmpty()) {
                    // Called only for its effect on productKinds before the list is read; its
                    // return value is not used.
                    ProductKindExtractor.flatMapProductKinds(productKinds);
                    List<Product> productList = ProductKindExtractor.getProductKindListFromProductKinds(productKinds);
                    listener.onSuccess(productList);
                } else {
                    listener.onSuccess(new ArrayList<Product>());
                }
            }

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Unlike getProducts, this does no empty check; it always flattens and forwards the extended
     * kinds object itself.
     */
    public void getProductsWithAdditions(int accountType, int page, final ProductKindsExtendedListener listener) {

        loadProductsWithAdditions(accountType, page, new ProductKindsExtendedListener() {
            @Override
            public void onSuccess(ProductKindsExtended productKinds) {
                ProductKindExtractor.flatMapProductKinds(productKinds);
                listener.onSuccess(productKinds);
            }
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Flattens the kinds, extracts the products and converts them to recipient models using
     * primaryAccountNumber. An empty result yields an empty recipient list.
     */
    public void getRecipients(int accountType, int page, String primaryAccountNumber, final RecipientListener listener) {

        loadProductsWithExternalAllowance(accountType, page, new ProductKindsListener() {
            @Override
            public void onSuccess(ProductKinds productKinds) {
                if(!productKinds.isEmpty()) {
                    ProductKindExtractor.flatMapProductKinds(productKinds);
                    List<Product> productList = ProductKindExtractor.getProductKindListFromProductKinds(productKinds);
                    List<RecipientModel> recipientList = ProductConverterExtended.convertProductsToRecipientModelList(productList, primaryAccountNumber);
                    listener.onSuccess(recipientList);
                } else {
                    listener.onSuccess(new ArrayList<RecipientModel>());
                }

            }

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Differs from getRecipients only in skipping the flattening step and using the raw extraction
     * method before converting to recipients.
     */
    public void getRecipientsRaw(int accountType, int page, String primaryAccountNumber, final RecipientListener listener) {

        loadProductsWithExternalAllowance(accountType, page, new ProductKindsListener() {
            @Override
            public void onSuccess(ProductKinds productKinds) {
                if(!productKinds.isEmpty()) {
                    List<Product> productList = ProductKindExtractor.getProductKindListFromProductKindsRaw(productKinds);
                    List<RecipientModel> recipientList = ProductConverterExtended.convertProductsToRecipientModelList(productList, primaryAccountNumber);
                    listener.onSuccess(recipientList);
                } else {
                    listener.onSuccess(new ArrayList<RecipientModel>());
                }

            }

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }
        });
    }

}
