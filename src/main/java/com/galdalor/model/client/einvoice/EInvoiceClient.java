/*
 * Builds HTTP requests for the e-invoice endpoints from the current base URI, sends them through
 * the DBSDataProvider, and hands each response to a listener. On success the body is parsed by the
 * EInvoiceParser, except for PDF downloads, whose raw bytes are written to a file. Errors are
 * forwarded to the listener as received. The data provider and base URI can both be replaced
 * through setters. A data provider must be set before any request method runs, because the
 * URI-only constructor leaves it null and every request goes through dataProvider.execute.
 */
package com.galdalor.model.client.einvoice;

import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusListener;
import com.galdalor.model.client.einvoice.model.EInvoiceUpdateStatusItem;
import com.galdalor.model.client.einvoice.subscribe.IssuerListListener;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.util.FileUtil;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EInvoiceClient implements DBSClient {

    /**
     * Log tag used when writing a downloaded PDF fails.
     */
    static final String TAG = EInvoiceClient.class.getSimpleName();

    /**
     * Path segment shared by the detail, update-status and download endpoints. The list endpoints
     * use the plural "e-invoices" instead.
     */
    private static final String E_INVOICE = "e-invoice";

    /**
     * Null after the URI-only constructor, so calling a request method before setDataProvider
     * throws a NullPointerException.
     */
    private DBSDataProvider dataProvider;

    /**
     * Read through getBaseURI each time a request is built, so setBaseURI affects only requests
     * built afterwards.
     */
    private URI baseUri;

    /**
     * Parses every successful text response. It can be swapped through the three-argument
     * constructor.
     */
    final EInvoiceParser eInvoiceParser;

    /**
     * Constructor without parameter {@link DBSDataProvider}
     *
     * @param baseUri          URI
     */
    public EInvoiceClient(URI baseUri) {
       // Leaves the data provider null and uses the Gson-based parser.
       this(null, baseUri, new DefaultEInvoiceParser());
    }

    /**
     * Constructor with parameter {@link DBSDataProvider}
     *
     * @param dataProvider {@link DBSDataProvider}
     * @param baseUri      URI
     */
    public EInvoiceClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultEInvoiceParser());
    }

    /**
     * Constructor with parameter {@link DBSDataProvider} and {@link EInvoiceParser}
     *
     * @param dataProvider {@link DBSDataProvider}
     * @param baseUri      URI
     * @param eInvoiceParser {@link EInvoiceParser}
     */
    public EInvoiceClient(DBSDataProvider dataProvider, URI baseUri, EInvoiceParser eInvoiceParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.eInvoiceParser = eInvoiceParser;
    }

    // Get EInvoice list
    // or get detail EInvoice
    private Request buildRequest(String id, String documentType) {
        // Converts the java.net.URI to an Android Uri to get a Builder. appendPath adds an encoded
        // segment after the existing path.
        Uri.Builder url = Uri.parse(getBaseURI().toString()).buildUpon();
        // A null or empty id selects the list endpoint, and documentType is then ignored. For
        // example, base path /api with id 42 and type INV gives
        // /api/e-invoice?id=42&documentType=INV.
        if (!TextUtils.isEmpty(id)) {
            url.appendPath(E_INVOICE);
            url.appendQueryParameter("id", id);
            url.appendQueryParameter("documentType", documentType);
        } else {
            url.appendPath("e-invoices");
        }
        // GET with the shared headers and no body.
        return new Request(getHeaders(), null, "GET", url.build().toString());
    }

    // filter and search EInvoice
    private Request buildRequest(FilterQueryItem filterQueryItem) {
        // Always targets the list endpoint. Each criterion is appended only when present, so a
        // FilterQueryItem with nothing set fetches the unfiltered list.
        Uri.Builder url = Uri.parse(getBaseURI().toString()).buildUpon();
        url.appendPath("e-invoices");

        // Filter
        if (!TextUtils.isEmpty(filterQueryItem.getArrangementId())) {
            url.appendQueryParameter("arrangementId", filterQueryItem.getArrangementId());
        }

        // Search
        if (!TextUtils.isEmpty(filterQueryItem.getQuery())) {
            url.appendQueryParameter("search", filterQueryItem.getQuery());
        }

        // Status
        if (filterQueryItem.getEInvoiceStatus() != null && !filterQueryItem.getEInvoiceStatus().isEmpty()) {
            appendStatusesParams(url, filterQueryItem.getEInvoiceStatus(), "status");
        }

        // Document Type
        if (filterQueryItem.getEDocumentType() != null && !filterQueryItem.getEDocumentType().isEmpty()) {
            appendStatusesParams(url, filterQueryItem.getEDocumentType(), "documentType");
        }

        // Amount Greater Than
        if (!TextUtils.isEmpty(filterQueryItem.getAmountGreaterThan())) {
            // The greater-than bound is sent as amountFrom and the lesser-than bound as amountTo.
            // Both are passed through as strings without parsing.
            url.appendQueryParameter("amountFrom", filterQueryItem.getAmountGreaterThan());
        }

        // Amount Lesser Than
        if (!TextUtils.isEmpty(filterQueryItem.getAmountLessThan())) {
            url.appendQueryParameter("amountTo", filterQueryItem.getAmountLessThan());
        }

        return new Request(getHeaders(), null, "GET", url.build().toString());
    }


    //Append status parameter list
    private void appendStatusesParams(Uri.Builder builder, List<String> stringStatuses, String header) {
        if (!stringStatuses.isEmpty()) {
            for (String statuses : stringStatuses) {
                // The header argument is used as the query key, and the values are appended in
                // list order.
                builder.appendQueryParameter(header, statuses);
            }
        }
    }

    // Get Issuer List
    private Request buildIssuerRequest(FilterQueryItem filterQueryItem) {
        Uri.Builder url = Uri.parse(getBaseURI().toString()).buildUpon();
        // Issuer search takes optional tax ID and name filters. Without either, no query string is
        // added.
        url.appendPath("e-invoice-issuers");

        // Issuer Tax ID
        if(!TextUtils.isEmpty(filterQueryItem.getIssuerTaxID())) {
            url.appendQueryParameter("issuerTaxID", filterQueryItem.getIssuerTaxID());
        }

        // Issuer Name
        if(!TextUtils.isEmpty(filterQueryItem.getIssuerName())) {
            url.appendQueryParameter("issuerName", filterQueryItem.getIssuerName());
        }

        return new Request(getHeaders(), null, "GET", url.build().toString());
    }

    // Change Status of EInvoice
    private Request buildRequestUpdateStatusEInvoice(EInvoiceUpdateStatusItem eInvoiceUpdateStatusItem) {
        Uri.Builder url = Uri.parse(getBaseURI().toString()).buildUpon();
        url.appendPath(E_INVOICE);
        url.appendPath("update-status");

        // The body is the item serialized to JSON by FormatterJSON, matching the Content-Type
        // header.
        FormatterJSON formatterJSON = new FormatterJSON(eInvoiceUpdateStatusItem);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", url.build().toString());
    }

    // Download PDF
    private Request buildDownloadPDFRequest(String documentId, String documentType, String id) {
        Uri.Builder url = Uri.parse(getBaseURI().toString()).buildUpon();
        url.appendPath(E_INVOICE);
        url.appendPath("attachment");
        url.appendPath("download");

        // documentId and documentType are optional, but id is always appended, even when null or
        // empty.
        if (!TextUtils.isEmpty(documentId)) {
            url.appendQueryParameter("documentId", documentId);
        }

        if (!TextUtils.isEmpty(documentType)) {
            url.appendQueryParameter("documentType", documentType);
        }

        url.appendQueryParameter("id", id);

        return new Request(getHeaders(), null, "GET", url.build().toString());
    }

    // Subscribe E-Invoice
    private Request buildSubscribe(SubscribeItem subscribeItem) {
        Uri.Builder url = Uri.parse(getBaseURI().toString()).buildUpon();
        // Singular "e-invoice-issuer", unlike the plural "e-invoice-issuers" path used for the
        // issuer list.
        url.appendPath("e-invoice-issuer");
        url.appendPath("subscribe");

        FormatterJSON formatterJSON = new FormatterJSON(subscribeItem);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", url.build().toString());
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    // Get E-Invoice
    public void getEInvoiceList(FilterQueryItem filterQueryItem, EInvoiceListListener listener) {
        // Errors reach the listener unchanged. A success body is parsed as an e-invoice list.
        dataProvider.execute(buildRequest(filterQueryItem), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(eInvoiceParser.parseList(response.getStringResponse()));
            }
        });
    }

    // Get E-Invoice by id
    public void getEInvoiceById(String idEInvoice, String documentType, EInvoiceItemListener listener) {
        dataProvider.execute(buildRequest(idEInvoice, documentType), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                EInvoice eInvoice = eInvoiceParser.parseItem(response.getStringResponse());
                listener.onSuccess(eInvoice);
            }
        });
    }

    /**
     * Builds a new map on each call, so a request that changes its headers does not affect others.
     * The JSON Content-Type header is sent on GET requests too.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        // Request builders read the URI at call time, so this takes effect from the next request.
        this.baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    // Get Issuer List
    public void getIssuerList(FilterQueryItem filterQueryItem, IssuerListListener listener) {
        dataProvider.execute(buildIssuerRequest(filterQueryItem), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(eInvoiceParser.parseIssuersList(response.getStringResponse()));
            }
        });
    }

    // Update Status EInvoice
    public void updateStatusEInvoice(EInvoiceUpdateStatusItem eInvoiceUpdateStatusItem, EInvoiceStatusListener listener) {
        dataProvider.execute(buildRequestUpdateStatusEInvoice(eInvoiceUpdateStatusItem),
                new DBSDataProviderListener() {
                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(eInvoiceParser.parseStatusItem(response.getStringResponse()));
                    }
                });
    }

    // Download PDF
    public void downloadPDF(String documentId, String documentType, String id, final String savePath, final EInvoiceDownloadPdfListener listener) {
        // Any existing file at savePath counts as already downloaded. Success is reported at once,
        // without a network call and regardless of the file's contents.
        if(new File(savePath).exists()) {
            listener.onSuccess(savePath);
        } else {
            dataProvider.execute(buildDownloadPDFRequest(documentId, documentType, id), new DBSDataProviderListener() {
                @Override
                public void onError(@NotNull Response response) {
                    listener.onError(response);
                }

                @Override
                public void onSuccess(@NotNull Response response) {
                    try {
                        // Writes the raw response bytes rather than the string body, so binary PDF
                        // data is kept intact.
                        FileUtil.writeToFile(savePath, response.getByteResponse());
                        listener.onSuccess(savePath);
                    } catch (IOException e) {
                        BBLogger.error(TAG, e);
                        // A failed file write is reported as an error with a null Response, so
                        // listeners must handle null in onError.
                        listener.onError(null);
                    }
                }
            });
        }
    }

    // Subscribe E-Invoice
    public void subscribe(SubscribeItem subscribeItem, SubscribeEInvoiceListener listener) {
        dataProvider.execute(buildSubscribe(subscribeItem), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Parses the subscribe result into a SubscribeResponseItem before notifying the
                // listener.
                listener.onSuccess(eInvoiceParser.parseSubscribeResponse(response.getStringResponse()));
            }
        });
    }

}
