/*
 * Reacts to the recipient lookup for the e-invoices flow of the payment landing widget. On success
 * it turns each recipient that RecipientHelper marks as a product into a Product. It opens the
 * e-invoices check when exactly one exists and the recipient selector otherwise, then hides the
 * widget's progress indicator. On error it hides progress and shows an error dialog in the
 * widget's context.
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

public final class EInvoicesRecipientListener implements RecipientListener {

    final PaymentLandingWidget widget;

    public EInvoicesRecipientListener(PaymentLandingWidget widget) {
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
        // Example: three models with one product open the check for it; none or two products go to
        // the selector.
        if (recipients.size() == 1) {
            widget.openEInvoicesCheck(recipients.get(0));
        } else {
            // Passes the unfiltered list, so non-product entries reach the selector too.
            widget.openSelectRecipientWidget("selectedEInvoices", list);
        }
        PaymentLandingView view = (PaymentLandingView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);
    }

    @Override
    public void onError(Response response) {
        PaymentLandingView view = (PaymentLandingView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);
        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }
}
