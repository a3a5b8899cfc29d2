/*
 * Callback pair for downloadPDF: a Response on failure, the saved file path on success.
 */
package com.galdalor.model.client.pdfclient;

import com.galdalor.android.utils.net.response.Response;

public interface PdfDownloadListener {

    void onError(Response error);

    void onSuccess(String result);
}
