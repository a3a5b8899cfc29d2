/*
 * Handles the loaded e-invoice for the payment overview widget. On success the invoice is stored
 * on the widget, the toolbar title switches to the e-invoice details text, the view is filled, the
 * e-document toolbar icon is shown and progress is hidden. On failure an error dialog is shown and
 * progress is hidden.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.EInvoiceItemListener;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;

import java.util.Objects;

public final class EInvoiceItemHandler implements EInvoiceItemListener {

    final PaymentOverviewWidget widget;

    public EInvoiceItemHandler(final PaymentOverviewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // show error message
        Context context = widget.context;
        // Throws NullPointerException before the dialog or the progress reset if the widget has no
        // context.
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
        // hide progress
        PaymentOverviewView view = (PaymentOverviewView) widget.view;
        Objects.requireNonNull(view);
        view.hideProgress();
    }

    @Override
    public void onSuccess(final EInvoice successResponse) {

        // set the eInvoice item
        widget.seteInvoiceItem(successResponse);

        Context context = widget.context;
        Objects.requireNonNull(context);
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.e_invoice_details));

        // update and  populate the view
        PaymentOverviewView view = (PaymentOverviewView) widget.view;
        Objects.requireNonNull(view);
        // The view gets the invoice and also the navigation type from the widget's navigation
        // details, so those details must be set before this callback arrives.
        view.updateViewWithDocumentItem(successResponse, widget.navigationPaymentDetails.getType());

        // show toolbar icon
        ((PaymentOverviewView) widget.view).showToolbarIconByNavigationTypeEDocument();

        // hide progress
        ((PaymentOverviewView) widget.view).hideProgress();
    }

}
