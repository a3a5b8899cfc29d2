/*
 * Client for document approval and signing endpoints under one base URI: listing prepared
 * documents, fetching one, checking whether a certificate exists, archiving or signing approvals,
 * and downloading a confirmation PDF to disk. Each public method builds a Request with a private
 * builder, which appends fixed path segments to the base URI and adds a JSON body for the two
 * POSTs. It then hands the request to the data provider together with a callback. Document and
 * certificate responses are decoded by the injected CloudSigningParser, while archive and sign
 * report only the HTTP response code. Error responses reach listeners unchanged; a failed PDF file
 * write reports null instead.
 */
package com.galdalor.model.client.cloudSigning;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.cloudSigning.model.ApprovalArchiveReq;
import com.galdalor.model.client.cloudSigning.model.ArchiveApprovalListener;
import com.galdalor.model.client.cloudSigning.model.CheckCertificateExistanceListener;
import com.galdalor.model.client.cloudSigning.model.CloudSigningParser;
import com.galdalor.model.client.cloudSigning.model.DefaultCloudSigningParser;
import com.galdalor.model.client.cloudSigning.model.GetApprovalDocumentsListener;
import com.galdalor.model.client.cloudSigning.model.GetPreparedDocumentListener;
import com.galdalor.model.client.cloudSigning.model.SignApprovalReq;
import com.galdalor.model.client.statement.StatementDownloadPdfListener;
import com.galdalor.model.util.FileUtil;
import com.galdalor.model.util.FormatterJSON;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CloudSigningClient implements DBSClient {

    /**
     * Log tag for the file-write failure in downloadPDF.
     */
    static final String TAG = "CloudSigningClient";
    final CloudSigningParser cloudSigningParser;
    private URI baseUri;
    private DBSDataProvider dataProvider;

    /**
     * Leaves the data provider null, so setDataProvider must be called before any request method,
     * because each of them calls dataProvider.execute.
     */
    public CloudSigningClient(URI baseUri) {
        this(null, baseUri, new DefaultCloudSigningParser());
    }

    public CloudSigningClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultCloudSigningParser());
    }

    /**
     * The other two constructors delegate here with a DefaultCloudSigningParser.
     */
    public CloudSigningClient(DBSDataProvider dataProvider,
                                        URI baseUri,
                                        CloudSigningParser cloudSigningParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.cloudSigningParser = cloudSigningParser;
    }

    //region approve get document archive or sign document
    public void archiveApproval(@NonNull final ApprovalArchiveReq approvalArchiveReqModel, @NonNull final ArchiveApprovalListener archiveApprovalListener) {
        // Posts to document/archive; on success only the response code is passed on and the body
        // is not parsed.
        final Request req = buildArchiveApprovalPostRequest(approvalArchiveReqModel);
        dataProvider.execute(req, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response value) {
                archiveApprovalListener.onSuccess(value.getResponseCode());
            }

            @Override
            public void onError(@NotNull Response value) {
                archiveApprovalListener.onError(value);
            }
        });
    }

    public void checkCertificateExistance(@NonNull final CheckCertificateExistanceListener checkCertificateExistanceListener) {
        // GET on checkCertificateExistance with no body; the success body goes through
        // parseCheckCertificateExistanceResp before reaching the listener.
        final Request req = buildCheckCertificateExistanceGetRequest();
        dataProvider.execute(req, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                checkCertificateExistanceListener.onSuccess(cloudSigningParser.parseCheckCertificateExistanceResp(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response value) {
                checkCertificateExistanceListener.onError(value);
            }
        });
    }

    public void downloadPDF(@NonNull final String statementId,
                            @NonNull final String filePath,
                            @NonNull final StatementDownloadPdfListener listener) {
        // An already downloaded file is reused instead of fetching it again
        final File file = new File(filePath);
        // This shortcut reports success synchronously on the calling thread, with no request made,
        // whatever the existing file holds.
        if (file.exists()) {
            listener.onSuccess(filePath);
            return;
        }
        // statementId becomes the last path segment, so an id of 42 requests the base path plus
        // /document/generate/transaction-confirmation/42.
        final Request req = buildDownloadPDFRequest(statementId);
        dataProvider.execute(req, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                try {
                    // The raw bytes are written to filePath before success is reported, so the
                    // listener only gets the path after the write has returned.
                    FileUtil.writeToFile(filePath, response.getByteResponse());
                    listener.onSuccess(filePath);
                } catch (IOException e) {
                    BBLogger.error(TAG, e);
                    // The IOException is logged under TAG and reported with a null Response, so
                    // this listener must accept null in onError.
                    listener.onError(null);
                }
            }

            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    public void getPreparedDocument(@NonNull String documentId,
                             @NonNull String documentEndDate,
                             @NonNull final GetPreparedDocumentListener getPreparedDocumentListener) {
        // Requests document/{documentId} with documentEndDate as a query parameter; the parsed
        // result goes to the listener through parseGetPreparedDocument.
        final Request req = buildGetPreparedDocumentRequest(documentId, documentEndDate);
        dataProvider.execute(req, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                getPreparedDocumentListener.onSuccess(cloudSigningParser.parseGetPreparedDocument(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                getPreparedDocumentListener.onError(response);
            }

        });
    }

    public void getPreparedDocuments(@NonNull final GetApprovalDocumentsListener listener) {
        // Uses the plural documents path, unlike the single-document calls, which sit under
        // document.
        final Request req = buildApprovalDocumentsGetRequest();
        dataProvider.execute(req, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(cloudSigningParser.parseGetApprovalDocuments(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    public void signDocument(@NonNull final SignApprovalReq signApproval, @NonNull final ArchiveApprovalListener listener) {
        // Posts to document/sign and reuses ArchiveApprovalListener, so, as with archiving, only
        // the response code is reported.
        final Request req = buildSignApprovalPostRequest(signApproval);
        dataProvider.execute(req, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response value) {
                listener.onSuccess(value.getResponseCode());
            }

            @Override
            public void onError(@NotNull Response value) {
                listener.onError(value);
            }
        });
    }
//endregion

    //region buildRequestObjects
    private Request buildApprovalDocumentsGetRequest() {
        // Each builder parses the base URI into an Android Uri to append segments, then converts
        // back with URI.create, which throws IllegalArgumentException on an invalid result.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("documents");
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    private Request buildArchiveApprovalPostRequest(ApprovalArchiveReq approvalArchive) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("document");
        uriBuilder.appendPath("archive");

        // The approval model is turned into the JSON body through FormatterJSON, and the result is
        // sent as a POST.
        FormatterJSON formatterJSON = new FormatterJSON(approvalArchive);
        final String json = formatterJSON.formatterJSONString();
        return new Request(getHeaders(), json, "POST", URI.create(uriBuilder.build().toString()));
    }

    private Request buildCheckCertificateExistanceGetRequest() {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("checkCertificateExistance");
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    private Request buildDownloadPDFRequest(@NonNull String transactionId) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("document");
        uriBuilder.appendPath("generate");
        uriBuilder.appendPath("transaction-confirmation");
        // appendPath encodes the id as a single segment, so a slash inside it does not add path
        // levels.
        uriBuilder.appendPath(transactionId);
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    private Request buildGetPreparedDocumentRequest(@NonNull String documentID,
                                                   @NonNull String documentEndDate) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("document");
        uriBuilder.appendPath(documentID);
        // appendQueryParameter percent-encodes the date value but otherwise passes it through in
        // whatever format the caller gave.
        uriBuilder.appendQueryParameter("documentEndDate", documentEndDate);
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    private Request buildSignApprovalPostRequest(SignApprovalReq approvalSign) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("document");
        uriBuilder.appendPath("sign");

        // Same body construction as archiving, sent to document/sign instead.
        FormatterJSON formatterJSON = new FormatterJSON(approvalSign);
        final String json = formatterJSON.formatterJSONString();
        return new Request(getHeaders(), json, "POST", URI.create(uriBuilder.build().toString()));
    }
    //endregion

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * A new map on each call, with only Content-Type set; the GET requests without a body send it
     * too.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        // Affects only requests built after this call, since each builder reads the base URI when
        // it runs.
        this.baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Also the way to supply a provider after using the constructor that takes only a base
        // URI.
        this.dataProvider = dataProvider;
    }
}
