/*
 * Reacts to the recipient lookup for the past-payments flow of the payment landing widget.
 * Recipients that RecipientHelper marks as products are parsed from their raw JSON into Products.
 * A single product opens the past-payments check directly, and any other count opens the recipient
 * selector. Both outcomes end by hiding the widget's progress indicator, and errors hide it before
 * showing an error dialog.
 */
package com.galdalor.model.view.widget.paymentlanding.core;

import android.content.Context;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.paymentlanding.core.contract.PaymentLandingView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PastPaymentsRecipientListener implements RecipientListener {

    final PaymentLandingWidget widget;

    public PastPaymentsRecipientListener(PaymentLandingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(List<RecipientModel> list) {
        ArrayList<Product> recipients = new ArrayList<>();
        for (RecipientModel recipient : list) {
            if (RecipientHelper.isProduct(recipient)) {
                recipients.add(ProductConverter.convertJsonToProduct(recipient.getRawString()));
            }
        }
        if (recipients.size() == 1) {
            widget.openPastPaymentsCheck(recipients.get(0));
        } else {
            widget.openSelectRecipientWidget("selectedPastPayments", list);
        }
        PaymentLandingView view = (PaymentLandingView) widget.view;
        // Throws NullPointerException when the widget has no view; by then the navigation above
        // has already run.
        Objects.requireNonNull(view);
        view.showProgress(false);
    }

    @Override
    public void onError(Response response) {
        PaymentLandingView view = (PaymentLandingView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);
        // The cast needs the widget to be a NativeRenderer, whose context hosts the dialog.
        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }

}
