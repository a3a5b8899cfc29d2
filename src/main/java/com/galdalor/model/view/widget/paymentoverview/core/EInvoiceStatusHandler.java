/*
 * Handles the reply to an e-invoice status update for the payment overview widget. A failure shows
 * an error dialog and hides progress. A success hides progress, closes the shared form and then
 * publishes the event that finishes mark-as-paid and goes to the list.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusItem;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;

import java.util.Objects;

public final class EInvoiceStatusHandler implements EInvoiceStatusListener {

    final PaymentOverviewWidget widget;

    public EInvoiceStatusHandler(final PaymentOverviewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // show error message
        Context context = widget.context;
        Objects.requireNonNull(context);
        // The dialog is shown before progress is hidden, and a missing context throws before
        // either happens.
        AlertDialogError.showErrorDialog(context, response);
        // hide progress
        PaymentOverviewView view = (PaymentOverviewView) widget.getView();
        Objects.requireNonNull(view);
        view.hideProgress();
    }

    @Override
    public void onSuccess(EInvoiceStatusItem successResponse) {
        // hide progress
        PaymentOverviewView view = (PaymentOverviewView) widget.getView();
        Objects.requireNonNull(view);
        view.hideProgress();
        // The returned status item is not read; any success closes the form first and then sends
        // the follow-up event.
        EventHelper.publish("bb.event.shared.form.finish");
        EventHelper.publish("bb.event.finish.success.mark.as.paid.gotolist");
    }

}
