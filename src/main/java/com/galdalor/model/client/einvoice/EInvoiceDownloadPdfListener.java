/*
 * Reports a PDF download: the saved file path, or a possibly null error Response.
 */
package com.galdalor.model.client.einvoice;

import com.galdalor.android.utils.net.response.Response;

public interface EInvoiceDownloadPdfListener {

    void onSuccess(String savePath);

    void onError(Response response);
}
