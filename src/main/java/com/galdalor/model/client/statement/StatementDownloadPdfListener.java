package com.galdalor.model.client.statement;

import com.galdalor.android.utils.net.response.Response;

/**
 * Use this listener for receive the response after download a statement
 */
public interface StatementDownloadPdfListener {
    /**
     * This method is invoked if the download was performed successfully
     */
    void onSuccess(String pdfFilePath);

    /**
     * This method is invoked if an error occur on the statement download
     *
     * @param error a {@link Response} object containing the error information
     */
    void onError(Response error);
}
