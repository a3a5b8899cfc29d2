/*
 * Reports the outcome of an e-invoice PDF download for the payment overview widget. A failure
 * shows an error dialog and hides progress; a success hides progress and hands the returned string
 * to the file download listener.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.EInvoiceDownloadPdfListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;

import java.util.Objects;

public final class EInvoicePdfDownloadHandler implements EInvoiceDownloadPdfListener {

    final PaymentOverviewWidget widget;
    /**
     * Callback that receives the downloaded result; it is called only on success.
     */
    final PaymentOverviewWidget.FileDownload listener;

    public EInvoicePdfDownloadHandler(final PaymentOverviewWidget widget,
                                      final PaymentOverviewWidget.FileDownload listener) {
        this.widget = widget;
        this.listener = listener;
    }

    @Override
    public void onError(final Response response) {
        // show error message
        Context context = widget.context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
        // hide progress
        PaymentOverviewView view = (PaymentOverviewView) widget.getView();
        Objects.requireNonNull(view);
        view.hideProgress();
    }

    @Override
    public void onSuccess(String successResponse) {
        // hide progress
        PaymentOverviewView view = (PaymentOverviewView) widget.getView();
        Objects.requireNonNull(view);
        // Progress is hidden before the listener runs, so the spinner is gone even if the listener
        // throws.
        view.hideProgress();
        listener.onDownloaded(successResponse);
    }

}
