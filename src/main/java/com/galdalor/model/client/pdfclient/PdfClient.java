/*
 * Downloads a file from a full URL through a swappable DBSDataProvider, writes the response bytes
 * to a local path and reports the outcome to a PdfDownloadListener. downloadPDF first checks the
 * target path, then builds a GET request and hands it to the provider. The provider's callback
 * writes the file before signalling success. The provider is the only shared state; the base URI
 * is neither stored nor used.
 */
package com.galdalor.model.client.pdfclient;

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

public class PdfClient implements DBSClient {
    static final String TAG = PdfClient.class.getSimpleName();

    private DBSDataProvider dataProvider;

    public PdfClient(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * GET with no body and an empty header map. URI.create throws IllegalArgumentException on
     * malformed text, and that exception escapes downloadPDF before any callback.
     */
    private Request buildDownloadPDFRequest(String url) {
        return new Request(getHeaders(), null, "GET", URI.create(url));
    }

    @Override
    public URI getBaseURI() {
        return null;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    public void downloadPDF(String url, final String savePath, final PdfDownloadListener listener) {
        // An existing file at savePath counts as done: success fires synchronously and no request
        // is made, whatever the file holds.
        if (new File(savePath).exists()) {
            listener.onSuccess(savePath);
        } else {
            dataProvider.execute(buildDownloadPDFRequest(url), new DBSDataProviderListener() {
                @Override
                public void onError(@NotNull Response response) {
                    listener.onError(response);
                }

                @Override
                public void onSuccess(@NotNull Response response) {
                    try {
                        // The file is written before onSuccess, so the listener only receives the
                        // path once the bytes are on disk.
                        FileUtil.writeToFile(savePath, response.getByteResponse());
                        listener.onSuccess(savePath);
                    } catch (IOException e) {
                        BBLogger.error(TAG, e);
                        // A write failure is logged and reported with a null Response, so onError
                        // implementations must accept null.
                        listener.onError(null);
                    }
                }
            });
        }
    }

    @Override
    public void setBaseURI(@NotNull URI uriTest) {

    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public Map<String, String> getHeaders(){
        return new HashMap<>();
    }
}
