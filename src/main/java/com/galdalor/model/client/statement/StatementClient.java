package com.galdalor.model.client.statement;

import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Builds statement, document and PDF download requests against the base URI and runs them through
 * the data provider. Results come back only through the given listeners.
 */
public class StatementClient implements DBSClient {
    static final String TAG = StatementClient.class.getSimpleName();
    private URI baseUri;
    private DBSDataProvider dataProvider;
    final StatementParser statementParser;

    /**
     * Instantiate the StatementClient with an URI and an {@link StatementParser} instance
     *
     * @param baseUri base endpoint URI
     */
    public StatementClient(URI baseUri) {
        // This constructor leaves the data provider null, so setDataProvider must be called before
        // any request method runs.
        this(null, baseUri, new DefaultStatementParser());
    }

    /**
     * Instantiate the StatementClient with an DataProvider, an URI and an {@link StatementParser} instance
     *
     * @param dataProvider dataProvider to perform requests
     * @param baseUri      base endpoint URI
     */
    public StatementClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultStatementParser());
    }

    /**
     * Instantiate the StatementClient with an DataProvider, an URI and an {@link StatementParser} instance
     *
     * @param dataProvider    dataProvider to perform requests
     * @param baseUri         base endpoint URI
     * @param statementParser a parser for the response body
     */
    public StatementClient(DBSDataProvider dataProvider, URI baseUri, StatementParser statementParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.statementParser = statementParser;
    }


    /**
     * Download a statement pdf and save it in a file
     *
     * @param uid          The documents UID
     * @param description  The statement description
     * @param path         The path to save the pdf to
     * @param listener The download statement listener
     */
    public void downloadPDF(String uid, String description, String path, StatementDownloadPdfListener listener) {

        final StatementDownloadPdfListener downloadPdfListener;

        downloadPdfListener = listener;

        File pdfFile = new File(path);

        // An existing file at path counts as success, and no request is made. The file is
        // therefore never downloaded again.
        if(pdfFile.exists()){
            downloadPdfListener.onSuccess(path);
        }else{

            Request pdfRequest = buildDownloadPDFRequest(uid, description);

            dataProvider.execute(pdfRequest, new DBSDataProviderListener() {
                @Override
                public void onError(@NotNull Response response) {
                    downloadPdfListener.onError(response);
                }

                @Override
                public void onSuccess(@NotNull Response response) {
                    try {
                        // The body is written as raw bytes to path, which FileUtil.writeToFile
                        // receives as given.
                        FileUtil.writeToFile(path, response.getByteResponse());
                    } catch (IOException e) {
                        BBLogger.error(TAG, e);
                        // After a write failure the exception is logged and the listener's onError
                        // receives the download response.
                        downloadPdfListener.onError(response);
                        return;
                    }
                    downloadPdfListener.onSuccess(path);
                }
            });
        }
    }

    /**
     * Retrieves the statements for an arrangement id
     *
     * @param accountId the unique identifier of the bank account
     * @param fromDate  the initial date
     * @param untilDate the last date
     * @param page      the pagination offset
     * @param limit     the pagination limit
     * @param cardNumber     the card number, only sent for credit card accounts
     * @param accountType    the account type
     * @param listener  the listener responsible to return the response
     */
    public void getStatements(
            String accountId,
            int page,
            int limit,
            String fromDate,
            String untilDate,
            String cardNumber,
            String accountType,
            StatementListener listener
    ) {
        final StatementListener statementListener;

        statementListener = listener;


        // Category is passed empty, so statement requests never carry a category filter.
        Request request = buildRequest(accountId, page, limit, fromDate, untilDate, "",
                cardNumber, accountType);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                statementListener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                statementListener.onSuccess(statementParser.parse(response.getStringResponse()));
            }
        });
    }

    /**
     * Retrieves the documents for an account
     *
     * @param accountId  the unique identifier of the bank account
     * @param fromDate   the initial date
     * @param untilDate  the last date
     * @param category   the document category
     * @param listener   the listener responsible to return the response
     */
    public void getDocuments(
            String accountId,
            String fromDate,
            String untilDate,
            String category,
            StatementListener listener
    ) {
        final StatementListener statementListener;

        statementListener = listener;

        // Page 0 omits the from parameter, so documents send size=100 only. Card number and
        // account type are empty, so no card number is ever sent.
        Request request = buildRequest(accountId, 0, 100, fromDate, untilDate, category, "", "");
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                statementListener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                statementListener.onSuccess(statementParser.parse(response.getStringResponse()));
            }
        });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public void setBaseURI(@NotNull URI baseURI) {
        this.baseUri = baseURI;
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Each call returns a new map, so a caller can change its copy without touching other
     * requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    private Request buildRequest(String accountId,
                                 int page,
                                 int limit,
                                 String fromDate,
                                 String untilDate,
                                 String category,
                                 String cardNumber,
                                 String accountType) {
        // Parameters are added to the base URI in this fixed order. For example, accountId "A1",
        // page 2 and limit 10 give ?accountId=A1&orderBy=date&direction=DESC&from=2&size=10.
        Uri.Builder builder = Uri.parse(getBaseURI().toString())
                            .buildUpon();

        // accountType is read only when cardNumber is non-empty, and it must then be non-null. The
        // card number is sent only when the type is exactly "Credit Card".
        if (!TextUtils.isEmpty(cardNumber) && accountType.equals("Credit Card")) {
            builder.appendQueryParameter("cardNumber", cardNumber);
        }

        if (!TextUtils.isEmpty(accountId)) {
            builder.appendQueryParameter("accountId", accountId);
        }

        // Results are always requested by date, newest first.
        builder.appendQueryParameter("orderBy", "date");
        builder.appendQueryParameter("direction", "DESC");

        // A page or limit of zero or below is left out of the query entirely.
        if (page > 0) {
            builder.appendQueryParameter("from", String.valueOf(page));
        }

        if (limit > 0) {
            builder.appendQueryParameter("size", String.valueOf(limit));
        }

        // Empty or null dates and category are left out rather than sent as blank values.
        if (!TextUtils.isEmpty(fromDate)) {
            builder.appendQueryParameter("dateFrom", fromDate);
        }

        if (!TextUtils.isEmpty(untilDate)) {
            builder.appendQueryParameter("dateTo", untilDate);
        }

        if (!TextUtils.isEmpty(category)) {
            builder.appendQueryParameter("category", category);
        }

        return new Request(getHeaders(), null, "GET", URI.create(builder.build().toString()));
    }

    /**
     * Uri.Builder encodes uid and description, so both may hold reserved characters. For example,
     * uid "42" adds /ext/download/42?description=... after the base path.
     */
    private Request buildDownloadPDFRequest(String uid, String description) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString())
                .buildUpon()
                .appendPath("ext")
                .appendPath("download")
                .appendPath(uid)
                .appendQueryParameter("description", description);

        return new Request(getHeaders(), null, "GET", URI.create(builder.build().toString()));
    }
}
